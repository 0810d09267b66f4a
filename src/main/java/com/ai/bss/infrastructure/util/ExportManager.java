/*
 * Writes export data either into an HTTP servlet response as a download or into a file on disk. An
 * instance is built with either a response or a file path. The public exportFileBy* methods that
 * target a response first call responseSetProperties to set download headers, then one of the
 * doExportBy* writers; they return the response or path on success and null when either step
 * fails. Rows arrive as pre-joined strings: the CSV writers emit them as lines after a title line,
 * while the Excel writers split each row into cells. Each writer logs and swallows its own
 * exceptions, signalling failure only through its boolean result.
 */
package com.ai.bss.infrastructure.util;

import com.ai.bss.infrastructure.constant.CommonConsts;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * bss导出方法
 *
 */
public class ExportManager {



    private static final Logger log = LoggerFactory.getLogger(ExportManager.class);

    private HttpServletResponse response;
    
    private String filePath;

    /**
     * bss导出构造函数-导出到response
     * @param response
     */
    ExportManager(HttpServletResponse response){
        // Both constructors are package-private, so only code in this package can create an
        // exporter. This one fixes the response that every response-based export writes to.
        this.response = response;
    }
    
    /**
     * bss导出构造函数-filePath为了多次导出(写入到同一个文件)
     * @param filePath
     */
    ExportManager(String filePath){
        this.filePath = filePath;
    }

    /**
     * response的属性赋值 Title：responseSetProperties
     *
     * @param fileName
     *            导出的文件名
     * @return
     */
    private boolean responseSetProperties(String fileName) {
        // Sets the CSV content type, UTF-8, a 30-second cache lifetime and an attachment header.
        // The file name is URL-encoded so non-ASCII names fit in the header; URLEncoder turns a
        // space into "+". Only UnsupportedEncodingException is caught, turning into false; a null
        // response would throw out of this method.
        try {
            response.setContentType("text/csv");
            response.setCharacterEncoding(CommonConsts.CHARSET_UTF8);
            response.setHeader("Pragma", "public");
            response.setHeader("Cache-Control", "max-age=30");
            response.setHeader("Content-Disposition",
                    "attachment; filename=" + URLEncoder.encode(fileName, CommonConsts.CHARSET_UTF8));
            return true;
        } catch (UnsupportedEncodingException e) {
            log.error("responseSetProperties错误...",e);
            return false;
        }

    }

    /**
     * 执行导出动作(CSV)
     * 
     * @param dataList
     *            导出文件的具体内容
     * @param colNames
     *            每一行的列名列表
     * @return
     */
    private boolean doExportByCsv(List<String> dataList, String colNames) {
        OutputStream os = null;
        try {
            os = response.getOutputStream();
            
            // The whole body is built in memory first: the title line, then each dataList entry,
            // each followed by CSV_RN. A null dataList yields just the title line.
            StringBuffer buf = new StringBuffer();
            buf.append(colNames);
            buf.append(CommonConsts.CSV_RN);
            if (null != dataList) {
                for (String strline : dataList) {
                    buf.append(strline);
                    buf.append(CommonConsts.CSV_RN);
                }
            }
            // UTF-8 BOM
            os.write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF });
            // The body follows the BOM bytes written just above and is encoded with the same UTF-8
            // constant that setCharacterEncoding used.
            os.write(buf.toString().getBytes(CommonConsts.CHARSET_UTF8));
            os.flush();
        } catch (Exception e) {
            log.error("doExport错误...",e);
            return false;
        } finally {
            // Close failures are only logged, so a completed write still returns true.
            if (null != os) {
                try {
                    os.close();
                } catch (Exception ex) {
                    log.error("os.close exception: ",ex.getMessage());
                }
            }
        }

        return true;
    }
    
    
    /**
     * 执行导出动作(CSV),追加写入到指定文件
     * 
     * @param dataList
     *            导出文件的具体内容
     * @param colNames
     *            每一行的列名列表
     * @param filePath
     *            写入文件的路径
     * @return
     */
    private boolean doExportByCsv(List<String> dataList, String colNames, String filePath) {
        BufferedWriter out = null;
        try {
            // FileWriter opens in append mode, so each call adds another title line plus its rows;
            // a file written by three calls holds three title lines. This writer uses the platform
            // default charset and writes no BOM, unlike the response CSV.
            out = new BufferedWriter(new FileWriter(filePath,true));
            StringBuffer buf = new StringBuffer();
            buf.append(colNames);
            buf.append(CommonConsts.CSV_RN);
            // The title goes out first, then rows are streamed straight to the writer; a null
            // dataList writes only the title.
            out.write(buf.toString());
            if (null != dataList) {
                for (String strline : dataList) {
                	out.write(strline);
                	out.write(CommonConsts.CSV_RN);
                }
            }
            out.flush();
        } catch (Exception e) {
            log.error("doExport错误...",e);
            return false;
        } finally {
            if (null != out) {
                try {
                	out.close();
                } catch (Exception ex) {
                    log.error("os.close exception: ",ex.getMessage());
                }
            }
        }

        return true;
    }

    
	/**
	 * 执行导出txt动作
	 * 
	 * @param contentStr
	 *            导出文件的具体内容
	 */
    private boolean doExportByTxt(JSONObject contentStr) {
        OutputStream os = null;
        try {
            os = response.getOutputStream();
            // Writes the BOM, then the JSON text of contentStr. A null contentStr throws inside
            // the try, and the method returns false.
            os.write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF });
            os.write(contentStr.toJSONString().getBytes(CommonConsts.CHARSET_UTF8));
            os.flush();
        } catch (Exception e) {
        	log.error("doExport错误...",e);
            return false;
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (Exception ex) {
                	log.error("os.close exception: ",ex.getMessage());
                }
            }
        }

        return true;
    }
    

    /**
     * 执行导出动作(Excel)
     * 
     * @param fileName
     *            导出文件的名称
     * @param dataList
     *            导出文件的具体内容
     * @param colNames
     *            每一行的列名列表
     * @return true:操作成功 false:操作失败
     */
    @SuppressWarnings("deprecation")
    private boolean doExportByExcel(List<String> dataList, String colNames,
            String fileName) {
        OutputStream os = null;
        try {

            // Splits on a literal pipe. String.split drops trailing empty strings, so "a|b|" gives
            // two title cells, not three.
            String[] colNamesArr = colNames.split("\\|");
            HSSFWorkbook wb = new HSSFWorkbook();
            HSSFCellStyle textStyle = wb.createCellStyle();
            HSSFDataFormat format = wb.createDataFormat();
            // "@" is the Excel text format. It is applied to every data cell but not to the title
            // row.
            textStyle.setDataFormat(format.getFormat("@"));
            
            HSSFSheet sheet = wb.createSheet("sheet0");
            int lineNum = 0;
            // Row 0 holds the titles. lineNum is incremented before each data row, so the first
            // data row lands at index 1 and the sheet has dataList size plus one rows.
            HSSFRow titles = sheet.createRow(lineNum);
            for (int i = 0; i < colNamesArr.length; i++) {
                HSSFCell title = titles.createCell(i);
                title.setCellValue(colNamesArr[i]);
            }

            if (null != dataList) {
                for (String strline : dataList) {
                    lineNum++;
                    HSSFRow rows = sheet.createRow(lineNum);
                    // Each row gets exactly as many cells as its own split yields, whatever the
                    // title count. For example, "x|y" fills only columns 0 and 1.
                    String[] str = strline.split("\\|");
                    for (int i = 0; i < str.length; i++) {
                        HSSFCell cell = rows.createCell(i);
                        cell.setCellStyle(textStyle);
                        cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue(str[i]);
                    }
                }
            }
            // The workbook is fully built in memory before the stream is fetched. reset then
            // clears the headers set by responseSetProperties, and the Excel content type and file
            // name replace them. For example, fileName "report" becomes "attachment;
            // filename=report.xls".
            os = response.getOutputStream();
            response.reset();
            response.setContentType("application/msexcel;charset=UTF-8");
            response.setHeader("Content-Disposition", "attachment; filename="
                    + URLEncoder.encode(fileName, CommonConsts.CHARSET_UTF8) + ".xls");
            response.setHeader("Pragma", "public");
            response.setHeader("Cache-Control", "max-age=30");
            wb.write(os);

        } catch (Exception e) {
        	log.error("doExport错误...",e);
            return false;
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (Exception ex) {
                	log.error("os.close exception: ",ex.getMessage());
                }
            }
        }

        return true;
    }    
    
    /**
     * 执行导出动作(Excel),写入到指定文件
     * 
     * @param fileName
     *            导出文件的名称
     * @param dataList
     *            导出文件的具体内容
     * @param colNames
     *            每一行的列名列表
     * @param filePath
     *            写入文件的路径
     * @return true:操作成功 false:操作失败
     */
    @SuppressWarnings("deprecation")
    private boolean doExportByExcel(List<String> dataList, String colNames,
            String fileName,String filePath) {
    	FileOutputStream os = null;
        try {
            // Same sheet layout as the response version, but it splits on the
            // CSV_COLUMN_SEPARATOR3 constant, which split treats as a regular expression.
            String[] colNamesArr = colNames.split(CommonConsts.CSV_COLUMN_SEPARATOR3);
            // FileOutputStream without append truncates the file, so each call replaces the
            // workbook at filePath. If the path cannot be opened, the method returns false before
            // any sheet is built.
            os = new FileOutputStream(filePath);
            HSSFWorkbook wb = new HSSFWorkbook();
            HSSFCellStyle textStyle = wb.createCellStyle();
            HSSFDataFormat format = wb.createDataFormat();
            textStyle.setDataFormat(format.getFormat("@"));
            
            HSSFSheet sheet = wb.createSheet("sheet0");
            int lineNum = 0;
            HSSFRow titles = sheet.createRow(lineNum);
            for (int i = 0; i < colNamesArr.length; i++) {
                HSSFCell title = titles.createCell(i);
                title.setCellValue(colNamesArr[i]);
            }

            if (null != dataList) {
                for (String strline : dataList) {
                    lineNum++;
                    HSSFRow rows = sheet.createRow(lineNum);
                    String[] str = strline.split(CommonConsts.CSV_COLUMN_SEPARATOR3);
                    for (int i = 0; i < str.length; i++) {
                        HSSFCell cell = rows.createCell(i);
                        cell.setCellStyle(textStyle);
                        cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue(str[i]);
                    }
                }
            }
            wb.write(os);

        } catch (Exception e) {
        	log.error("doExport错误...",e);
            return false;
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (Exception ex) {
                	log.error("os.close exception: ",ex.getMessage());
                }
            }
        }

        return true;
    }

    /**
     * 
     * 导出CSV Title：exportFileByCsv
     *
     * @param fileName
     *            名称
     * @param title
     *            列名
     * @param lines
     *            具体内容
     * @return HttpServletResponse
     */
    public HttpServletResponse exportFileByCsv(String fileName, String title,
            List<String> lines) {

        // Short-circuits: if header setup fails, nothing is written and null is returned. A
        // non-null result means both steps succeeded.
        if (responseSetProperties(fileName) && doExportByCsv(lines, title)) {

            return response;
        }
        return null;
    }
    
    /**
     * 
     * 导出CSV文件,写入到指定路径下
     *
     * @param fileName
     *            名称
     * @param title
     *            列名
     * @param lines
     *            具体内容
     * @param filePath 写入文件的路径
     * @return String 写入的路径
     */
    public String exportFileByCsv(String fileName, String title,
            List<String> lines,String filePath) {

        // Returns filePath unchanged when the append succeeds and null when it fails.
        if (doExportByCsv(lines, title,filePath)) {

            return filePath;
        }
        return null;
    }    
    
    
    
    /**
	 * 
	 * 导出txt
	 *
	 * @param fileName 名称
	 * @param contentStr 内容
	 * @return HttpServletResponse
	 */
	public HttpServletResponse exportFileByTxt(String fileName,JSONObject contentStr) {
		// The headers are the CSV ones from responseSetProperties, so the JSON body is sent with
		// content type text/csv under the given file name.
		if (responseSetProperties(fileName) && doExportByTxt(contentStr)) {
			return response;
		}
		return null;
	}

    /**
     * 
     * 导出Excel
     *
     * @param fileName
     *            名称
     * @param title
     *            列名
     * @param lines
     *            具体内容
     * @return HttpServletResponse
     */
    public HttpServletResponse exportFileByExcel(String fileName, String title,
            List<String> lines) {

        // responseSetProperties runs first, but doExportByExcel resets and replaces its headers.
        // Its only lasting effect on this call is the false it returns on an encoding error.
        if (responseSetProperties(fileName)
                && doExportByExcel(lines, title, fileName)) {
            return response;
        }
        return null;
    }
    
    /**
     * 
     * 导出Excel-写入到指定路径下
     *
     * @param fileName
     *            名称
     * @param title
     *            列名
     * @param lines
     *            具体内容
     * @param filePath 写入文件的路径
     * @return String 写入的路径
     */
    public String exportFileByExcel(String fileName, String title,
            List<String> lines,String filePath) {


        // Returns the path on success and null on failure. The workbook at that path is
        // overwritten, not appended.
        if (doExportByExcel(lines, title, fileName,filePath)) {
        	return filePath;

        }
        return null;
    }
}
