package com.baidu.searchbox;

/** Marks a class whose names must survive shrinking, because JSON mapping or reflection reads them. */
public interface NoProGuard {
}
