/*
 * Writes CSV, Excel and text exports to a mock HTTP response or to files under a temporary
 * directory and checks headers, encoding, row limits and column splitting.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletResponse;

class ExportTest {

    /**
     * The UTF-8 byte order mark that the response exports put before the content.
     */
    private static final String BOM = "\uFEFF";

    @TempDir
    Path dir;

    @Test
    void csvToResponseIsCutAtMaxNumber() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The row limit of 2 cuts three data rows down to the first two, and the result true means
        // the export succeeded.
        assertTrue(ExportCsvUtils.exportFile("卡.csv", "a,b", Arrays.asList("1,2", "3,4", "5,6"), 2, response));
        assertEquals("text/csv;charset=UTF-8", response.getContentType());
        // The file name is URL-encoded in the header, so the non-ASCII name becomes percent
        // escapes.
        assertEquals("attachment; filename=%E5%8D%A1.csv", response.getHeader("Content-Disposition"));
        // Rows are separated by CRLF, and the title row comes first after the byte order mark.
        assertEquals(BOM + "a,b\r\n1,2\r\n3,4\r\n", response.getContentAsString(StandardCharsets.UTF_8));
    }

    @Test
    void csvToFileWritesTheTitleAndAppends() throws Exception {
        String file = dir.resolve("out.csv").toString();
        assertTrue(ExportCsvUtils.exportFile("out.csv", "a,b", Arrays.asList("1,2", "3,4"), 10, file));
        assertTrue(ExportCsvUtils.exportFile("out.csv", "a,b", Arrays.asList("5,6"), 10, file));
        // Writing to a file adds no byte order mark and appends, so the second call repeats the
        // title row before its own data.
        assertEquals("a,b\r\n1,2\r\n3,4\r\na,b\r\n5,6\r\n", Files.readString(Path.of(file)));
    }

    @Test
    void excelToResponseSplitsColumnsOnBar() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // For the response, columns are split on the bar character, and .xls is appended to the
        // given name in the header.
        assertTrue(ExportExcelUtils.exportFile("report", "a|b", Arrays.asList("1|2", "3|4"), 10, response));
        assertEquals("application/msexcel;charset=UTF-8", response.getContentType());
        assertEquals("attachment; filename=report.xls", response.getHeader("Content-Disposition"));
        assertSheet(new ByteArrayInputStream(response.getContentAsByteArray()));
    }

    @Test
    void excelToFileSplitsColumnsOnMarker() throws Exception {
        String file = dir.resolve("out.xls").toString();
        // Writing to a file splits columns on the ~@~ marker instead of the bar.
        assertTrue(ExportExcelUtils.exportFile("out", "a~@~b", Arrays.asList("1~@~2", "3~@~4"), 10, file));
        try (InputStream in = new FileInputStream(file)) {
            assertSheet(in);
        }
    }

    @Test
    void jsonToTxtResponse() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        JSONObject content = new JSONObject();
        content.put("名称", "值");
        // The JSON object is written as compact JSON text after a byte order mark, under the given
        // file name.
        assertTrue(ExportFileUtils.exportFile("out.txt", content, response));
        assertEquals("attachment; filename=out.txt", response.getHeader("Content-Disposition"));
        assertEquals(BOM + "{\"名称\":\"值\"}", response.getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Reads the workbook back and checks that the sheet named sheet0 holds exactly the title row
     * and two data rows.
     */
    private static void assertSheet(InputStream in) throws IOException {
        try (HSSFWorkbook workbook = new HSSFWorkbook(in)) {
            HSSFSheet sheet = workbook.getSheet("sheet0");
            List<String[]> expected = Arrays.asList(new String[] {"a", "b"}, new String[] {"1", "2"}, new String[] {"3", "4"});
            // The last row number is zero-based, so 2 means exactly three rows.
            assertEquals(expected.size() - 1, sheet.getLastRowNum());
            for (int row = 0; row < expected.size(); row++) {
                assertArrayEquals(expected.get(row), new String[] {sheet.getRow(row).getCell(0).getStringCellValue(),
                        sheet.getRow(row).getCell(1).getStringCellValue()});
            }
        }
    }
}
