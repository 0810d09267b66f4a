/*
 * Serializes the response and request protocol beans with Jackson and checks their factory
 * defaults, field order of arguments and paging rules.
 */
package com.ai.bss.infrastructure.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ProtocolTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Single quotes are swapped for double quotes so the expected JSON can sit inline in Java
     * strings, and both sides are compared as trees, so key order and whitespace do not matter.
     */
    private void assertJson(String expected, Object bean) throws Exception {
        assertEquals(mapper.readTree(expected.replace('\'', '"')), mapper.readTree(mapper.writeValueAsString(bean)));
    }

    @Test
    void responseResultFactories() throws Exception {
        // The empty success factory sets code 0 and its success message and leaves every other
        // field null.
        assertJson("{'resultCode':'0','resultMsg':'成功','traceId':null,'totalResultNumber':null,'result':null}",
                ResponseResult.sucess());
        // The three-argument overload takes traceId, total count and result list in that order: 9,
        // 2 and [a, b].
        assertJson("{'resultCode':'0','resultMsg':'成功','traceId':9,'totalResultNumber':2,'result':['a','b']}",
                ResponseResult.sucess(9L, 2L, Arrays.asList("a", "b")));
        // With two arguments the first is the total count, and traceId stays null.
        assertJson("{'resultCode':'0','resultMsg':'成功','traceId':null,'totalResultNumber':1,'result':['a']}",
                ResponseResult.sucess(1L, Collections.singletonList("a")));
        assertJson("{'resultCode':'1','resultMsg':'失败','traceId':null,'totalResultNumber':null,'result':null}",
                ResponseResult.error());
        // The error overload with a traceId also sets the total count to 0 rather than leaving it
        // null.
        assertJson("{'resultCode':'10012','resultMsg':'错','traceId':5,'totalResultNumber':0,'result':null}",
                ResponseResult.error("10012", "错", 5L));
    }

    @Test
    void pagedAndRowKeyResults() throws Exception {
        // The paged variant adds pageSize and pageNumber to the base fields; here a total of 30
        // with page size 10 and page 3.
        assertJson("{'resultCode':'0','resultMsg':'成功','traceId':null,'totalResultNumber':30,'result':['a'],"
                + "'pageSize':10,'pageNumber':3}", APIResponseResult.sucess(30L, 10, 3, Collections.singletonList("a")));
        // With a message as the first argument it replaces the default success message, and a null
        // result stays null.
        assertJson("{'resultCode':'0','resultMsg':'ok','traceId':null,'totalResultNumber':30,'result':null,"
                + "'pageSize':10,'pageNumber':3}", APIResponseResult.sucess("ok", 30L, 10, 3, null));
        // The row-key variant takes total, row key and result, and writes rowKey next to the base
        // fields.
        assertJson("{'resultCode':'0','resultMsg':'成功','traceId':null,'totalResultNumber':4,'result':'x','rowKey':'rk9'}",
                HbaseResponseResult.sucess(4, "rk9", "x"));
        // The two-int overload fills only the paging fields and leaves the total count null.
        assertJson("{'resultCode':'0','resultMsg':'成功','traceId':null,'totalResultNumber':null,'result':null,"
                + "'pageSize':10,'pageNumber':3}", APIResponseResult.sucess(10, 3));
    }

    @Test
    void requestParamsPaging() {
        // A new RequestParams starts with page size 10 and page number 1, so paging is on by
        // default.
        RequestParams<String> params = new RequestParams<>("x");
        assertEquals(10, params.getPageSize());
        assertEquals(1, params.getPageNumber());
        assertTrue(params.withPage());
        // Paging depends on the page number: once it is null, withPage reports false.
        params.setPageNumber(null);
        assertFalse(params.withPage());

        // The row-key request built from data alone has no paging, while giving a row key and size
        // of 20 turns it on.
        assertFalse(new HbaseRequestParams<>("x").withPage());
        assertTrue(new HbaseRequestParams<>("rk", 20, "x").withPage());

        HbasePageInfo pageInfo = new HbasePageInfo(20, "rk");
        assertEquals(20, pageInfo.getPageSize());
        assertEquals("rk", pageInfo.getRowKey());
    }
}
