/*
 * Runs the example application with its default settings and sends requests through MockMvc to
 * show what the library's aspects, request callback and Redis sequence do around the example
 * controller. Each test drives one endpoint and checks the JSON fields, headers or body it
 * returns, or the exception that escapes. The sequence test needs a reachable Redis server,
 * because the counter lives there.
 */
package com.ai.bss.example;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void checkAnswersTheNameOrItsErrorAndOtherExceptionsPassThrough() throws Exception {
        mockMvc.perform(get("/example/check").param("name", "abc"))
                .andExpect(jsonPath("$.resultCode").value("0"))
                .andExpect(jsonPath("$.resultMsg").value("abc"));
        // An empty name makes the parameter check throw, and the aspect turns that into result
        // code 10013, with a message built from the parameter name, instead of an exception.
        mockMvc.perform(get("/example/check").param("name", ""))
                .andExpect(jsonPath("$.resultCode").value("10013"))
                .andExpect(jsonPath("$.resultMsg").value("name不得为空！"));
        // The parse endpoint carries the same annotation, yet its NumberFormatException is
        // rethrown by MockMvc, so only the library's own exception is converted.
        Exception other = assertThrows(Exception.class, () -> mockMvc.perform(get("/example/parse").param("number", "x")));
        assertInstanceOf(NumberFormatException.class, other.getCause());
    }

    @Test
    void exportExceptionBecomesCsvWithTheMethodsTitles() throws Exception {
        // The attachment name is the URL-encoded title prefix followed by something and then .csv,
        // so only its start and the suffix are asserted.
        String body = mockMvc.perform(get("/example/exportCardPosition"))
                .andExpect(header().string("Content-Disposition", startsWith("attachment; filename="
                        + URLEncoder.encode("卡位置查询导出结果_", "UTF-8"))))
                .andExpect(header().string("Content-Disposition", containsString(".csv")))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The body is a UTF-8 byte order mark, the column title row taken from the method and a
        // CRLF, with no data rows, because the method threw before producing any.
        assertEquals("\uFEFFEC客户ID,EC客户名称,ICCID,MSISDN,IMSI,经度,纬度\r\n", body);
    }

    @Test
    void requestIsGivenBackByTheControllerCallback() throws Exception {
        // The returned model echoes the current request, and each parameter maps to an array of
        // values, hence the index a[0].
        mockMvc.perform(get("/example/request").param("a", "1"))
                .andExpect(jsonPath("$.requestURI").value("/example/request"))
                .andExpect(jsonPath("$.parameterMap.a[0]").value("1"));
    }

    @Test
    void seqCountsUpInRedis() throws Exception {
        // Two calls in a row must give consecutive numbers; anything else that increments the same
        // Redis key in between would break the equality.
        long first = Long.parseLong(mockMvc.perform(get("/example/seq")).andReturn().getResponse().getContentAsString());
        long second = Long.parseLong(mockMvc.perform(get("/example/seq")).andReturn().getResponse().getContentAsString());
        assertEquals(first + 1, second);
    }
}
