/* Stand-in for the social-share SDK's share-page names (com.baidu.searchbox.socialshare.statistics), which no registry serves. */
package com.baidu.searchbox.socialshare.statistics;

/** The page a share starts from, as the share statistics name it. */
public enum SharePageEnum {
    OTHER
}
