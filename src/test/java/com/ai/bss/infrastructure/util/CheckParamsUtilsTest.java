/*
 * Checks that each parameter check in CheckParamsUtils throws a BaseException carrying the
 * expected code and message on bad input and stays silent on good input.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.exception.BaseException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class CheckParamsUtilsTest {

    /**
     * Asserts both the error code and the full message, so a changed wording fails the test as
     * well as a changed code.
     */
    private static void assertFails(String code, String message, Executable check) {
        BaseException e = assertThrows(BaseException.class, check);
        assertEquals(code, e.getCode());
        assertEquals(message, e.getMessage());
    }

    @Test
    void isEmptyRejectsNullEmptyStringAndEmptyLongArray() {
        // Null and empty strings fail alike with code 10013, and the message is the given name
        // followed by the fixed suffix.
        assertFails("10013", "名称不得为空！", () -> CheckParamsUtils.isEmpty(null, "名称"));
        assertFails("10013", "名称不得为空！", () -> CheckParamsUtils.isEmpty("", "名称"));
        // An empty Long array counts as empty too, while an array holding one element passes.
        assertFails("10013", "ids不得为空！", () -> CheckParamsUtils.isEmpty(new Long[0], "ids"));
        assertDoesNotThrow(() -> CheckParamsUtils.isEmpty("a", "名称"));
        assertDoesNotThrow(() -> CheckParamsUtils.isEmpty(new Long[] {1L}, "ids"));
    }

    @Test
    void bothAreEmptyOnlyWhenNeitherIsGiven() {
        // Fails only when both values are missing or empty; one non-empty value is enough, and
        // this message ends in an ASCII exclamation mark.
        assertFails("10013", "参数不得为空!", () -> CheckParamsUtils.bothAreEmpty("", null));
        assertDoesNotThrow(() -> CheckParamsUtils.bothAreEmpty(null, "b"));
    }

    @Test
    void isIntegerAndIsExist() {
        // A string with a letter fails with code 10012, while a leading minus sign is accepted.
        assertFails("10012", "数量不合法！", () -> CheckParamsUtils.isInteger("1a", "数量"));
        assertDoesNotThrow(() -> CheckParamsUtils.isInteger("-12", "数量"));
        // The caller supplies the error code for isExist, and a null object fails with that code
        // and the given name in the message.
        assertFails("20101", "产品不存在或没权限！", () -> CheckParamsUtils.isExist(null, "20101", "产品"));
        assertDoesNotThrow(() -> CheckParamsUtils.isExist(new Object(), "20101", "产品"));
    }
}
