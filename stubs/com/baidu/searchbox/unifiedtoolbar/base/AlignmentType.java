/* Stand-in for the unified-toolbar SDK's alignments (com.baidu.searchbox.unifiedtoolbar.base), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.base;

public enum AlignmentType {
    LEFT, CENTER, RIGHT
}
