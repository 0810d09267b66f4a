package com.ai.abc.core.model;

import java.io.Serializable;

/**
 * Stand-in for the maker's framework class (com.ai.abc), which no registry serves:
 * the serializable base of the protocol beans.
 */
public abstract class AbstractModel implements Serializable {
}
