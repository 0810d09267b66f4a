/*
 * Static helpers for outbound HTTP calls: building query strings, GET/POST/PUT requests with JSON
 * bodies, a multipart form POST and a plain HttpURLConnection GET. Most Apache HttpClient methods
 * create a fresh default client per call, set a JSON Content-Type, execute, and pass client and
 * response to responseEx. responseEx reads the body only on status 200 and closes both. Failures
 * are logged and become an empty string, or null for sendRequest. Only the five-argument
 * sendPostRequest throws, wrapping I/O errors in a BaseException.
 */
package com.ai.bss.infrastructure.util;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.constant.CommonConsts;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bss 提供的 调用Http 服务 for IoT 项目
 * 
 * 
 */
public class HttpServiceUtil {

	private static final Logger log = LoggerFactory.getLogger(HttpServiceUtil.class);

	/**
	 * url拼装
	 *
	 * @param paramMap
	 * @param serviceUrl
	 * @return
	 */
	public static String buildUrl(Map<String, String> paramMap,
			String serviceUrl) {
		// url starts as serviceUrl, so an empty paramMap returns it untouched. A null paramMap
		// throws NullPointerException at isEmpty.
		String url = serviceUrl;
		StringBuffer urlString = new StringBuffer();
		urlString.append(serviceUrl);
		if (!paramMap.isEmpty()) {
			urlString.append('?');
			Set<Map.Entry<String, String>> entrySet = paramMap.entrySet();
			for (Map.Entry<String, String> entry : entrySet) {
				try {
					urlString
							.append(entry.getKey())
							.append('=')
							.append(URLEncoder.encode(entry.getValue(),
									CommonConsts.CHARSET_UTF8))
							.append('&');
				} catch (UnsupportedEncodingException e) {
					log.error(" Exception: " + e);
				}
			}
			// Drops the last character, which is the '&' after the final entry. The '?' appended
			// above guarantees the buffer is long enough.
			url = urlString.substring(0, urlString.length() - 1);
		}
		return url;

	}

	/**
	 * 自定义http请求
	 * 
	 * @param url
	 *            请求url
	 * @return json str
	 */
	public static String sendRequest(String url) {
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		HttpURLConnection httpURLConnection = null;
		try {
			log.error("It's not error. request url: " + url);
			URL requestURL = new URL(url);
			log.debug("url:{}", requestURL.getQuery());
			// Timeouts are in milliseconds: 10 s to connect and 25 s between reads.
			httpURLConnection = (HttpURLConnection) requestURL.openConnection();
			httpURLConnection.setConnectTimeout(10000);
			httpURLConnection.setReadTimeout(25000);
			httpURLConnection.setRequestMethod("GET");
			httpURLConnection.setRequestProperty("Content-type",
					"text/html;charset=UTF-8");
			httpURLConnection
					.setRequestProperty(
							"Accept",
							"text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
			inputStream = httpURLConnection.getInputStream();
			bufferedReader = new BufferedReader(new InputStreamReader(
					inputStream, CommonConsts.CHARSET_UTF8));
			String temp = null;
			StringBuffer stringBuffer = new StringBuffer();
			// readLine strips line terminators and lines are joined without separators, so a body
			// "a\nb" comes back as "ab".
			while ((temp = bufferedReader.readLine()) != null) {
				stringBuffer.append(temp);
			}
			return stringBuffer.toString();
		} catch (Exception e) {
			// Any failure ends in the null return below, including status 400 or above, which
			// makes getInputStream throw.
			log.error("sendRequest Exception: " + e);
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					log.error("bufferedReader Exception: " + e);
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					log.error("inputStream Exception: " + e);
				}
			}

		}
		return null;
	}

	/**
	 * 通用发送post请求
	 * 
	 * @param url
	 *            请求的url
	 * @param map
	 *            请求的参数map
	 * @param encoding
	 *            编码(UFT-8,etc.)
	 * @return
	 */
	public static String sendPostRequest(String url,
			Map<String, String> map, String encoding) {
		String retStr = "";
		try {
			// Zero timeouts make the five-argument version skip RequestConfig, so client defaults
			// apply. A BaseException from that call is swallowed here and the result stays the
			// empty string.
			retStr = sendPostRequest(url, map, encoding, 0, 0);
		} catch (Exception ex) {
			log.error("sendPostRequest error: " + ex);
		}
		return retStr;
	}

	/**
	 * 通用发送post请求
	 * 
	 * @param url
	 *            请求的url 需要设置ebossConnectTimeout和ebossServiceTimeout的值，否则按默认值来访问
	 * @param map
	 *            请求的参数map
	 * @param encoding
	 *            编码(UFT-8,etc.)
	 * @param ebossConnectTimeout
	 *            连接超时时间，若长时间没有存活超时后将抛出异常
	 * @param ebossServiceTimeout
	 *            服务处理超时时间，若长事件没有返回超时后将抛出异常
	 * @return
	 */
	public static String sendPostRequest(String url,
			Map<String, String> map, String encoding, int ebossConnectTimeout,
			int ebossServiceTimeout) throws BaseException {
		CloseableHttpClient httpClient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(url);
		CloseableHttpResponse response = null;
		HttpEntity entity = null;
		String body = "";

		try {

			// ebossConnectTimeout : 连接超时时间，若长时间没有存活超时后将抛出异常
			// ebossServiceTimeout ：服务处理超时时间，若长事件没有返回超时后将抛出异常

			MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder
					.create();
			// Each map entry becomes one multipart text part. A null map sends an empty multipart
			// body.
			if (map != null) {
				for (Map.Entry<String, String> entry : map.entrySet()) {
					multipartEntityBuilder
							.addTextBody(entry.getKey(), entry.getValue());
				}
			}

			log.debug("ebossConnectTimeout:" + ebossConnectTimeout);
			log.debug("ebossServiceTimeout:" + ebossServiceTimeout);

			HttpEntity reqEntity = multipartEntityBuilder.build();
			httpPost.setEntity(reqEntity);

			// Both timeouts must be non-zero for either to apply; (5000, 0) leaves both at client
			// defaults. The values are in milliseconds.
			if (ebossConnectTimeout != 0 && ebossServiceTimeout != 0) {
				RequestConfig requestConfig = RequestConfig.custom()
						.setSocketTimeout(ebossServiceTimeout)
						.setConnectTimeout(ebossConnectTimeout).build();

				httpPost.setConfig(requestConfig);
			}
			response = httpClient.execute(httpPost);
			// Only status 200 reads the body, decoded with the given encoding name. Any other
			// status returns the empty string.
			if (response.getStatusLine().getStatusCode() == 200) {
				entity = response.getEntity();
				if (entity != null) {
					body = EntityUtils.toString(entity, encoding);
				}
				EntityUtils.consume(entity);
			}
		} catch (ClientProtocolException e) {
			log.error("ClientProtocolException Exception: " + e);
		} catch (UnsupportedEncodingException e) {
			log.error("UnsupportedEncodingException Exception: " + e);
		} catch (IOException e) {
			// ClientProtocolException and UnsupportedEncodingException are IOException subclasses
			// that are caught first, so they return the current body. Any other I/O error, such as
			// a socket timeout, becomes BaseException code "10".
			log.error("IOException Exception: " + e);
			throw new BaseException("10", "调用Eboss超时");
		} finally {
			try {
				// The client is closed on every path, including after the BaseException is thrown.
				httpClient.close();
			} catch (IOException e) {
				log.error("httpClient Exception: " + e);
			}
		}
		return body;
	}

	/**
	 * HTTP Get 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param encoding
	 *            编码(UFT-8,etc.)
	 * @return 返回的响应消息
	 */
	public static String sendGet(String url, Charset encoding) {
		HttpClient httpClient = HttpClients.createDefault();
		HttpGet httpGet = new HttpGet(url);
		httpGet.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		CloseableHttpResponse response = null;
		// An execute failure is logged and leaves response null, which responseEx turns into an
		// empty string.
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpGet);
		} catch (IOException e) {
			log.error("请求错误");
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Post 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param params
	 *            请求的参数
	 * @param encoding
	 *            编码
	 * @return 返回的响应消息
	 */
	public static String sendPostRequest(String url,
			Map<String, Object> params, Charset encoding) {
		HttpClient httpClient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		// Params are serialized as one JSON object. A null or empty map sends no entity at all
		// rather than "{}".
		if (params != null && params.size() > 0) {
			StringEntity se = new StringEntity(
					JSONObject.toJSONString(params), encoding);
			httpPost.setEntity(se);
		}
		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpPost);
		} catch (IOException e) {
			log.error("sendPost Exception: ", e.getMessage());
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Post 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param params
	 *            请求的参数
	 * @param encoding
	 *            编码
	 * @return 返回的响应消息
	 */
	public static String sendPost(String url, Map<String, String> params,
			Charset encoding) {
		// Behaves the same as the Object-valued sendPostRequest above; only the map's value type
		// differs.
		HttpClient httpClient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		if (params != null && params.size() > 0) {
			StringEntity se = new StringEntity(
					JSONObject.toJSONString(params), encoding);
			httpPost.setEntity(se);
		}
		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpPost);
		} catch (IOException e) {
			log.error("sendPost Exception: ", e.getMessage());
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Post 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param params
	 *            请求的参数
	 * @param encoding
	 *            编码
	 * @param headerMap
	 *            Header
	 * @return 返回的响应消息
	 */
	public static String sendPost(String url, Map<String, String> params,
			Charset encoding, Map<String, String> headerMap) {
		HttpClient httpClient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(url);
		// headerMap is iterated without a null check, so this overload needs a non-null map.
		// setHeader replaces any earlier value for the same name.
		Iterator<String> iter = headerMap.keySet().iterator();
		String key = "";
		String value = "";
		while (iter.hasNext()) {
			key = iter.next();
			value = headerMap.get(key);
			httpPost.setHeader(key, value);
		}
		// addHeader appends, so a Content-Type supplied in headerMap stays and this JSON one is
		// sent alongside it.
		httpPost.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		if (params != null && params.size() > 0) {
			StringEntity se = new StringEntity(
					JSONObject.toJSONString(params), encoding);
			httpPost.setEntity(se);
		}
		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpPost);
		} catch (IOException e) {
			log.error("sendPost Exception: ", e.getMessage());
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Post 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param params
	 *            请求的参数
	 * @param encoding
	 *            编码
	 * @param headerMap
	 *            Header
	 * @return 返回的响应消息
	 */
	public static String sendPost(String url, JSONObject params,
			Charset encoding, Map<String, String> headerMap) {
		HttpClient httpClient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(url);
		// Unlike the Map-params overload, this one accepts a null headerMap; then only the JSON
		// Content-Type is set.
		if (headerMap != null) {
			Iterator<String> iter = headerMap.keySet().iterator();
			String key = "";
			String value = "";
			while (iter.hasNext()) {
				key = iter.next();
				value = headerMap.get(key);
				httpPost.setHeader(key, value);
			}
		}

		httpPost.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		if (params != null && params.size() > 0) {
			StringEntity se = new StringEntity(
					JSONObject.toJSONString(params), encoding);
			httpPost.setEntity(se);
		}
		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpPost);
		} catch (IOException e) {
			log.error("sendPost Exception: ", e.getMessage());
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Get 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param encoding
	 *            编码
	 * @return 返回的响应消息
	 */
	public static String sendGet(String url, Charset encoding,
			Map<String, String> headerMap) {
		HttpClient httpClient = HttpClients.createDefault();
		HttpGet httpGet = new HttpGet(url);
		// Content-Type is added only when headerMap is non-null. With a null map the GET carries
		// no explicit headers.
		if (headerMap != null) {
			Iterator<String> iter = headerMap.keySet().iterator();
			String key = "";
			String value = "";
			while (iter.hasNext()) {
				key = iter.next();
				value = headerMap.get(key);
				httpGet.setHeader(key, value);
			}
			httpGet.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		}

		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpGet);
		} catch (Exception e) {
			log.error("sendGet Exception: ", e.getMessage());
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Get 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param encoding
	 *            编码
	 * @return 返回的响应消息
	 */
	public static String sendGet(String url, Map<String, String> headerMap,
			Charset encoding) {
		// Same as the overload above with the last two parameters swapped, except that only
		// IOException is caught around execute.
		HttpClient httpClient = HttpClients.createDefault();
		HttpGet httpGet = new HttpGet(url);
		if (headerMap != null) {
			Iterator<String> iter = headerMap.keySet().iterator();
			String key = "";
			String value = "";
			while (iter.hasNext()) {
				key = iter.next();
				value = headerMap.get(key);
				httpGet.setHeader(key, value);
			}
			httpGet.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		}

		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpGet);
		} catch (IOException e) {
			log.error("请求错误");
		}
		return responseEx(httpClient, response, encoding);
	}

	/**
	 * HTTP Put 获取内容
	 * 
	 * @param url
	 *            请求的url地址 ?之前的地址
	 * @param encoding
	 *            编码
	 * @return 返回的响应消息
	 */
	public static String sendPut(String url, Map<String, String> params,
			Charset encoding) {
		HttpClient httpClient = HttpClients.createDefault();
		HttpPut httpPut = new HttpPut(url);
		// PUT counterpart of sendPost: a JSON body from params when the map is non-empty, with the
		// result handled by responseEx.
		httpPut.addHeader("Content-Type", CommonConsts.HTTP_CONTENT_TYPE_JSON);
		if (params != null && params.size() > 0) {
			StringEntity se = new StringEntity(
					JSONObject.toJSONString(params), encoding);
			httpPut.setEntity(se);
		}
		CloseableHttpResponse response = null;
		try {
			response = (CloseableHttpResponse) httpClient.execute(httpPut);
		} catch (IOException e) {
			log.error("请求错误");
		}
		return responseEx(httpClient, response, encoding);

	}

	/**
	 * 处理返回结果
	 * 
	 * @param httpClient
	 *            执行请求的client，处理完成后关闭
	 * @param response
	 *            执行完成后的返回结果
	 * @param encoding
	 *            编码
	 * @return 处理后的返回结果
	 */
	private static String responseEx(HttpClient httpClient,
			CloseableHttpResponse response, Charset encoding) {
		String resp = "";
		try {
			// A null response (from a failed execute) or any status other than 200 yields the
			// empty string. The entity is decoded with the caller's charset.
			if (response != null
					&& 200 == response.getStatusLine().getStatusCode()) {
				resp = EntityUtils.toString(response.getEntity(), encoding);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			if (response != null) {
				try {
					response.close();
				} catch (IOException e) {
					log.error(e.getMessage(), e);
				}
			}
			// The cast holds for every caller here, since each one passes the client from
			// HttpClients.createDefault. Closing it runs even when reading the body failed.
			try {
				((CloseableHttpClient) httpClient).close();
			} catch (IOException e) {
				log.error(e.getMessage(), e);
			}
		}
		return resp;
	}
}
