/*
 * Example REST endpoints that exercise the library from inside a running service. Two methods are
 * marked for base-exception handling, one for export-exception handling, one returns the request
 * model built by the logging callback for the current call, and one returns the next value of the
 * Redis resource-id sequence. The tests call these paths and check what the aspects make of each
 * result or exception.
 */
package com.ai.bss.example;

import com.ai.abc.core.model.HttpServletRequestModel;
import com.ai.bss.infrastructure.annotations.EnableExportException;
import com.ai.bss.infrastructure.annotations.EnableMethodBaseException;
import com.ai.bss.infrastructure.aspect.LoggingControllerCallback;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.infrastructure.util.CheckParamsUtils;
import com.ai.bss.infrastructure.util.RedisCacheUtil;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/example")
public class ExampleController {

    @Resource
    private LoggingControllerCallback loggingControllerCallback;

    @Resource
    private RedisCacheUtil redisCacheUtil;

    @GetMapping("/check")
    @EnableMethodBaseException
    public ResponseResult<String> check(@RequestParam(required = false) String name) {
        // Throws a BaseException when name is missing or empty; the required=false binding lets
        // the request reach this check instead of failing in binding.
        CheckParamsUtils.isEmpty(name, "name");
        return ResponseResult.sucess(name);
    }

    @GetMapping("/parse")
    @EnableMethodBaseException
    public ResponseResult<Long> parse(@RequestParam String number) {
        // A non-numeric value makes Long.valueOf throw NumberFormatException, which is not a
        // BaseException.
        return ResponseResult.sucess(Long.valueOf(number));
    }

    @GetMapping("/exportCardPosition")
    @EnableExportException
    public void exportCardPosition() {
        // Always throws, so the response depends entirely on what the export aspect does with the
        // exception.
        throw new IllegalStateException("卡位置查询失败");
    }

    @GetMapping("/request")
    public HttpServletRequestModel request() {
        // Builds the model from the request currently being served, so it is meaningful only while
        // handling a request.
        return loggingControllerCallback.generateHttpServletRequestModel();
    }

    @GetMapping("/seq")
    public String seq() {
        return redisCacheUtil.getResourceIdSeq();
    }
}
