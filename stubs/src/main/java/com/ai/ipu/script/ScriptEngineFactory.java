package com.ai.ipu.script;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * Stand-in for the maker's framework class (com.ai.ipu), which no registry serves:
 * evaluates a script in the JavaScript engine that nashorn-core registers with javax.script.
 */
public class ScriptEngineFactory {

    public static IScriptFuncEngine createJsFuncScriptEngine(String script) throws Exception {
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("javascript");
        engine.eval(script);
        return (func, args) -> ((Invocable) engine).invokeFunction(func, args);
    }
}
