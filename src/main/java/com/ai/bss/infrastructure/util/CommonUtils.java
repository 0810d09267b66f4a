/*
 * Standalone static helpers with no call-order dependencies: null/zero emptiness tests,
 * comma-separated ID parsing, time strings, reflective property copying, regex checks, random
 * numbers, a hex byte-sum checksum, bean-to-map conversion, an upload extension check and running
 * a JS function through the ipu script engine.
 */
package com.ai.bss.infrastructure.util;

import com.ai.ipu.script.IScriptFuncEngine;
import com.ai.ipu.script.ScriptEngineFactory;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cglib.beans.BeanMap;
import org.springframework.web.multipart.MultipartFile;

/**
* @ClassName: CommonUtils
* @Description: common工具类
*
*/
public class CommonUtils {

	private static final Logger log = LoggerFactory.getLogger(CommonUtils.class);
	
	private CommonUtils() {
	}

	/**
	 * Digits are optional, so an empty string or a lone + or - also matches.
	 */
	public static final Pattern INTEGER_PATTERN = Pattern.compile("^[-\\+]?[\\d]*$");

	public static final Pattern LETTER_PATTERN = Pattern.compile("^[\\da-zA-Z]+$");

	public static boolean isNotEmptyList(List<?> list) {
		return !isEmptyList(list);
	}

	public static boolean isEmptyList(List<?> list) {
		return (null == list || list.isEmpty());
	}

	/**
	 * 判断Long类型的数字是否为空
	 * @param number
	 * @return
	 */
	public static boolean isEmptyLong(Long number) {
		if (null == number || 0l == number) {
			return true;
		}
		return false;
	}

	/**
	 * 判断Long类型的数字是否不为空
	 * @param number
	 * @return
	 */
	public static boolean isNotEmptyLong(Long number) {
		if (null != number && 0l != number) {
			return true;
		}
		return false;
	}

	/**
	 * 判断Integer类型的数字是否为空
	 * @param number
	 * @return
	 */
	public static boolean isEmptyInteger(Integer number) {
		if (null == number || 0 == number) {
			return true;
		}
		return false;
	}

	/**
	 * 判断Integer类型的数字是否不为空
	 * @param number
	 * @return
	 */
	public static boolean isNotEmptyInteger(Integer number) {
		if (null != number && 0 != number) {
			return true;
		}
		return false;
	}

	/**
	 * 得到当前系统时间
	 * 
	 * @return timestamp 格式为yyyyMMddHHmm
	 */
	public static String getNowTimeMinite() {
		// Builds a new formatter per call, because SimpleDateFormat keeps mutable state and is not
		// thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
		return formatter.format(new Date());
	}

	public static String getNowTimeString(int iDay) {
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Shifts today by iDay days, backwards when negative; Calendar handles month and year
		// rollover, but the MM.dd output drops the year.
		calendar.add(Calendar.DATE, iDay);
		date = calendar.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
		return formatter.format(date);
	}

	/**
	 *
	 * 将source对象中不为null的属性值赋值给target<br>
	 * 规则：通过target的set方法和对应的get方法复制属性值
	 *
	 * @param srcObj
	 * @param tarObj
	 */
	@SuppressWarnings("rawtypes")
	public static void copyEntityProperties(Object srcObj, Object tarObj) {
		if (srcObj == null || tarObj == null) {
			return;
		}

		String name = null;
		String suffix = null;

		Class cls = tarObj.getClass();
		Method[] methods = cls.getMethods();

		// Walks the target's public methods and pairs each one-argument setX with the source's
		// public no-arg getX, so properties read only through isX are not copied.
		for (Method m : methods) {
			name = m.getName();
			if (name == null || !name.startsWith("set") || m.getParameterTypes().length != 1) {
				continue;
			}

			suffix = name.substring(3);

			try {
				// A missing getter throws NoSuchMethodException, which the catch below logs before
				// moving to the next setter.
				Method getM = srcObj.getClass().getMethod("get" + suffix);

				//int或long类型的source属性值为0时不复制
				boolean check = int.class == m.getParameterTypes()[0]
					&& null != getM.invoke(srcObj) && 0 == Integer.parseInt(getM.invoke(srcObj).toString())
					|| long.class == m.getParameterTypes()[0]
					&& null != getM.invoke(srcObj) && 0 == Long.parseLong(getM.invoke(srcObj).toString());

				// && binds tighter than ||, so this skips a primitive int or long target when the
				// source value is 0; wrapper-typed targets still receive 0.
				if (check) {
					continue;
				}
				// Null source values never overwrite the target; a getter/setter type mismatch
				// throws and is only logged.
				if (null != getM && null != getM.invoke(srcObj)) {
					m.invoke(tarObj, getM.invoke(srcObj));
				}

			} catch (Exception ex) {
				log.error("copyEntityProperties Exception: " + ex);
			}

		}

	}
	
	public static Long[] stringToLongArr(String ids) {
		Long[] idArr = null;
		// Null or empty input returns null, not an empty array. Empty inner segments leave null
		// slots ("1,,3" gives [1, null, 3]), while split drops trailing empties ("1,2," gives [1,
		// 2]). Non-numeric or space-padded parts throw NumberFormatException.
		if (!StringUtils.isEmpty(ids)) {
			String[] idsArr = ids.split(",");
			idArr = new Long[idsArr.length];
			for (int i = 0; i < idsArr.length; i++) {
				if (!StringUtils.isEmpty(idsArr[i]))
					idArr[i] = Long.parseLong(idsArr[i]);
			}
		}
		return idArr;
	}

	public static String[] stringToStringList(String ids) {
		String[] idArr = null;
		// Same splitting as stringToLongArr: null for empty input and null slots for empty inner
		// segments.
		if (!StringUtils.isEmpty(ids)) {
			String[] idsArr = ids.split(",");
			idArr = new String[idsArr.length];
			for (int i = 0; i < idsArr.length; i++) {
				if (!StringUtils.isEmpty(idsArr[i]))
					idArr[i] = idsArr[i];
			}
		}
		return idArr;
	}


	public static List<Long> stringToLongList(String entries){
		List<Long> list = new ArrayList<Long>();
		// Unlike stringToLongArr this never returns null and skips empty segments, so "1,,3" gives
		// [1, 3].
		if(!StringUtils.isEmpty(entries)){
			String[] entriesStr = entries.split(",");
			for(String entryStr: entriesStr){
				if(!StringUtils.isEmpty(entryStr)){
					list.add(Long.parseLong(entryStr));
				}
			}
			return list;
		}
		return new ArrayList<Long>();
	}


	/**
	 * 用正则表达式判断一个字符串是否为整数(可带符号：+、-)
	 * 
	 * @param str 字符串
	 */
	public static boolean isInteger(String str) {
		Matcher isNum = INTEGER_PATTERN.matcher(str);
		return isNum.matches();
	}

	/**
	 * 生成随机的6个数字
	 *
	 * @return long
	 */
	public static long getRandomNumber() {
		// Math.random() is in [0, 1), so the factor is in [1, 10) and the cast truncates the
		// product to 100000..999999, always six digits.
		return (long) ((1 + Math.random() * 9) * 100000);
	}

	/**
	 * 将小数转换为百分数
	 *
	 * @param i
	 * @return
	 */
	public static String toPercentage(double i) {
		// Keeps two decimals, and because the integer digit is optional a leading zero is dropped:
		// 0.1234 gives "12.34%", while 0.005 gives ".50%".
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(i * 100) + "%";
	}

	/**
	 * 判断字符串是否为空,为空置为"",其他返回原字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String nullToEmpty(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}
	/**
	 * 判断字符串是否为由数字或者字母组成
	 * @param str
	 * @return
	 */
	public static boolean isLetterOrDigit(String str){
		// Needs at least one ASCII letter or digit and nothing else, so an empty string fails.
		Matcher isLD = LETTER_PATTERN.matcher(str);
		return isLD.matches();
	}

	/**
	 * 判断long类型数字是否为null
	 *
	 * @param number
	 * @return
	 */
	public static String nullToEmpty(Long number) {
		if (number == null) {
			return "";
		} else {
			return String.valueOf(number);
		}
	}

	/**
	 *
	 *
	 * @Title: sumCheck
	 *
	 * @Description:和校验算法：字节求和、取余
	 *
	 * @param data 第一个字节到最后一个字节
	 *
	 * @return String 两位十六进制校验值
	 *
	 */
	public static String sumCheck(String data) {
		if (data == null || "".equals(data)) {
			return "";
		}
		int total = 0;
		int len = data.length();
		int num = 0;
		// An odd-length input gets a trailing "0" so it splits into whole hex pairs.
		if (len % 2 == 1) {
			data = data + "0";
			len = data.length();
		}
		while (num < len) {
			String s = data.substring(num, num + 2);
			log.info(s);
			// Each pair is one byte read in base 16, and a non-hex pair throws
			// NumberFormatException. Example: "0102FF" sums 1 + 2 + 255 = 258, and 258 % 256 = 2
			// is returned as "02"; "ABC" becomes "ABC0", 171 + 192 = 363, mod 256 = 107, returned
			// as "6B".
			total = total + Integer.parseInt(s, 16);
			num = num + 2;
		}
		int mod = total % 256;
		String hex = Integer.toHexString(mod);
		len = hex.length();
		// 如果不够校验位的长度，补0,这里用的是两位校验
		if (len < 2) {
			hex = "0" + hex;
		}
		return hex.toUpperCase();
	}
	
	public static String addQuotation(String str) {
		return "\'"+str+"\'";
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String getSecretCode() {
		return "******";
	}

	public static <T> Map<String, Object> beanToMap(T bean) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (bean != null) {
			// cglib BeanMap exposes the bean's properties by name; a null bean yields an empty map
			// rather than null.
			BeanMap beanMap = BeanMap.create(bean);
			for (Object key : beanMap.keySet()) {
				map.put(key+"", beanMap.get(key));
			}
		}
		return map;
	}

	/**
	 * 产生一个nMin-nMax之间的一个随机数
	 * 注意：nMin < 当前产生的随机数 <= nMax
	 *
	 * @param nMax
	 * @param nMin
	 */
	public static int getRandom(int nMax, int nMin) {
		Random random = new Random();
		int nRange = nMax - nMin;
		// nextInt(nRange) gives 0..nRange-1, so the result lies in (nMin, nMax]; for nMax 10 and
		// nMin 5 it is 6 to 10. If nMax <= nMin, nRange is not positive and nextInt throws
		// IllegalArgumentException.
		int nRandomInt = random.nextInt(nRange);
		return nMax - nRandomInt;
	}

	/**
	 * 判断上传文件是否为APK文件
	 *
	 */
	public static boolean isApkFile(MultipartFile file) {
		if (file.isEmpty()) {
			return false;
		}
		//判断文件后缀
		String fileName = file.getOriginalFilename();
		// With no dot, lastIndexOf gives -1, so start is 0 and the whole name is compared. Only
		// the extension is checked, case-insensitively, against apk and ipk.
		int start = fileName.lastIndexOf(".") + 1;
		String fileType = fileName.substring(start, fileName.length());
		if (!fileType.equalsIgnoreCase("apk") && !fileType.equalsIgnoreCase("ipk")) {
			return false;
		}
		return true;
	}



	/**
	 * 执行JS函数
	 *
	 * @param func 函数名
	 * @param script js脚本内容
	 */
	public static boolean executeJavaScript(String func, String script) {
		// 创建执行脚本引擎
		try {
			IScriptFuncEngine engine = ScriptEngineFactory.createJsFuncScriptEngine(script);

			// Passes the script text itself as the function's single argument.
			Object obj = engine.executeFunc(func, new Object[] { script });
			log.debug("obj="+obj);
			// Only a result whose string form is "true", ignoring case, gives true; a null result
			// becomes "null" and yields false, as does any exception.
			return Boolean.valueOf(String.valueOf(obj));
		} catch (Exception e) {
			log.error("执行脚本异常：" + e.getMessage());
			return false;
		}
	}

	/**
	 * 执行正则表达式
	 * @param regular
	 * @param value
	 * @return
	 */
	public static boolean executeRegularExpression(String regular, String value) {
		// Compiles the pattern on each call and matches it against the whole value; an invalid
		// pattern throws PatternSyntaxException, which is not caught here.
		Pattern pattern = Pattern.compile(regular);
		Matcher matcher = pattern.matcher(value);
		return matcher.matches();
	}

}
