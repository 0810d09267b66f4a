/*
 * Starts the whole application with both exception aspects switched off by property and checks
 * through MockMvc that the annotated controller methods still run, while their exceptions now
 * escape the request instead of being turned into a response.
 */
package com.ai.bss.example;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.abc.exception.BaseException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Both flags are set to false here, so the behaviour below holds only while neither aspect is
 * active.
 */
@SpringBootTest(properties = {"bss.export.exception.enable=false", "bss.base.exception.enable=false"})
@AutoConfigureMockMvc
class AspectsDisabledTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void disabledAspectsRunTheMethodAndLetItsExceptionThrough() throws Exception {
        mockMvc.perform(get("/example/check").param("name", "abc"))
                .andExpect(jsonPath("$.resultMsg").value("abc"));
        // With the aspect off, the BaseException raised for an empty name is not converted to a
        // JSON error; MockMvc rethrows it wrapped, so the test checks the cause.
        Exception base = assertThrows(Exception.class, () -> mockMvc.perform(get("/example/check").param("name", "")));
        assertInstanceOf(BaseException.class, base.getCause());
        // The export method's IllegalStateException also passes straight through, so no CSV is
        // written.
        Exception export = assertThrows(Exception.class, () -> mockMvc.perform(get("/example/exportCardPosition")));
        assertInstanceOf(IllegalStateException.class, export.getCause());
    }
}
