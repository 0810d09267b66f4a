package com.ai.ipu.script;

/**
 * Stand-in for the maker's framework interface (com.ai.ipu), which no registry serves:
 * a script engine that calls a function of the script it was made with.
 */
public interface IScriptFuncEngine {

    Object executeFunc(String func, Object[] args) throws Exception;
}
