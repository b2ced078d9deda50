package com.baidu.searchbox.appframework;

/** The lifecycle listener base that the app's global observers extend (short name kept). */
public abstract class a_2 extends ForegroundBackgroundListener {
}
