/*
 * Exercises the general helpers in CommonUtils: string splitting, pattern checks, a byte checksum,
 * property copying, bean-to-map conversion, random numbers, upload file checks and running a
 * script function. Each test feeds small fixed inputs and compares exact results.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class CommonUtilsTest {

    @Test
    void stringConversionsSkipEmptyEntries() {
        // The array conversion keeps a null at the position of an empty entry, so 1,,3 gives 1,
        // null, 3, and an empty input gives null rather than an empty array.
        assertArrayEquals(new Long[] {1L, null, 3L}, CommonUtils.stringToLongArr("1,,3"));
        assertNull(CommonUtils.stringToLongArr(""));
        assertArrayEquals(new String[] {"a", null, "b"}, CommonUtils.stringToStringList("a,,b"));
        // The list conversion drops empty entries instead, so 1,,3 gives [1, 3], and null input
        // gives an empty list.
        assertEquals(Arrays.asList(1L, 3L), CommonUtils.stringToLongList("1,,3"));
        assertTrue(CommonUtils.stringToLongList(null).isEmpty());
    }

    @Test
    void patternChecksAndPercentage() {
        // A leading plus sign counts as an integer, a decimal point does not.
        assertTrue(CommonUtils.isInteger("+12"));
        assertFalse(CommonUtils.isInteger("1.5"));
        assertTrue(CommonUtils.isLetterOrDigit("a1B"));
        assertFalse(CommonUtils.isLetterOrDigit("a_1"));
        // A fraction is shown with two decimals as a percentage: 0.1234 becomes 12.34%.
        assertEquals("12.34%", CommonUtils.toPercentage(0.1234));
        // The whole input must match the pattern: 123 matches three digits, 12a does not.
        assertTrue(CommonUtils.executeRegularExpression("\\d{3}", "123"));
        assertFalse(CommonUtils.executeRegularExpression("\\d{3}", "12a"));
    }

    @Test
    void sumCheckPadsOddLengthAndKeepsTheLowByte() {
        // Hex pairs are added and only the low byte is kept: FF plus 02 is 101 in hex, giving 01.
        assertEquals("01", CommonUtils.sumCheck("FF02"));
        // An odd-length input is padded with a trailing zero: 123 becomes 12 and 30, whose sum is
        // 42 in hex.
        assertEquals("42", CommonUtils.sumCheck("123"));
        // An empty input yields an empty string.
        assertEquals("", CommonUtils.sumCheck(""));
    }

    @Test
    void copyEntityPropertiesSkipsNullsAndBeanToMap() {
        TestDto source = new TestDto();
        source.setName("新名称");
        source.setSoftwareId(7L);
        TestDto target = new TestDto();
        target.setName("旧名称");
        target.setApkVersion("1.0");
        // Null properties of the source are skipped, so the target keeps its apkVersion while name
        // and softwareId are overwritten.
        CommonUtils.copyEntityProperties(source, target);
        assertEquals("新名称", target.getName());
        assertEquals(7L, target.getSoftwareId());
        assertEquals("1.0", target.getApkVersion());

        Map<String, Object> map = CommonUtils.beanToMap(target);
        // Keys appear even for properties never set, such as cpu, and a null bean gives an empty
        // map.
        assertEquals("1.0", map.get("apkVersion"));
        assertTrue(map.containsKey("cpu"));
        assertTrue(CommonUtils.beanToMap(null).isEmpty());
    }

    /**
     * Its getters return primitive zeros, a long beyond the int range and an Object, to check how
     * copying between unrelated classes treats each kind.
     */
    static class Source {
        public String getName() { return "新名称"; }
        public int getCount() { return 0; }
        public long getSize() { return 0; }
        public long getTotal() { return 5000000000L; }
        public Object getTag() { return "x"; }
    }

    /**
     * Non-zero defaults in count and size show whether a zero from the source overwrites them.
     */
    static class Target {
        String name;
        int count = 5;
        long size = 6;
        long total;
        Object tag;
        public void setName(String name) { this.name = name; }
        public void setCount(int count) { this.count = count; }
        public void setSize(long size) { this.size = size; }
        public void setTotal(long total) { this.total = total; }
        public void setTag(Object tag) { this.tag = tag; }
    }

    @Test
    void copyEntityPropertiesFromAnotherClassSkipsPrimitiveZeros() {
        Target target = new Target();
        CommonUtils.copyEntityProperties(new Source(), target);
        assertEquals("新名称", target.name);
        // Primitive zeros are skipped like nulls, so 5 and 6 survive, while 5000000000 arrives
        // whole without being narrowed to int.
        assertEquals(5, target.count);
        assertEquals(6L, target.size);
        assertEquals(5000000000L, target.total);
        assertEquals("x", target.tag);
    }

    @Test
    void getRandomStaysAboveMinAndUpToMax() {
        // Repeating 200 times shows the bounds: every result lies above 5 and at most 8, so the
        // lower bound is exclusive and the upper inclusive.
        for (int i = 0; i < 200; i++) {
            int random = CommonUtils.getRandom(8, 5);
            assertTrue(random > 5 && random <= 8, String.valueOf(random));
        }
    }

    @Test
    void isApkFileBySuffixAndContent() {
        // The suffix check ignores case and also accepts .ipk; a .zip name is rejected.
        assertTrue(CommonUtils.isApkFile(new MockMultipartFile("f", "app.apk", null, new byte[] {1})));
        assertTrue(CommonUtils.isApkFile(new MockMultipartFile("f", "app.IPK", null, new byte[] {1})));
        assertFalse(CommonUtils.isApkFile(new MockMultipartFile("f", "app.zip", null, new byte[] {1})));
        // A correct suffix is not enough, because a file with no bytes is rejected.
        assertFalse(CommonUtils.isApkFile(new MockMultipartFile("f", "app.apk", null, new byte[0])));
    }

    @Test
    void executeJavaScriptRunsTheFunction() {
        // The named function is called and its boolean result returned, true when it returns true
        // and false when it returns false.
        assertTrue(CommonUtils.executeJavaScript("check", "function check(s) { return s.indexOf('check') >= 0; }"));
        assertFalse(CommonUtils.executeJavaScript("check", "function check(s) { return 1 > 2; }"));
        // A script that does not parse gives false instead of throwing.
        assertFalse(CommonUtils.executeJavaScript("check", "function check(s) { return"));
    }
}
