// Stand-in for the linkage-scroll library's child contract (a view that scrolls jointly inside a
// com.baidu.linkagescroll.LinkageScrollLayout); the library is served by no registry.
package linkage;

public interface LinkageLayout {
    LinkageChildren getLinkageChildrenHelper();

    void setOnLinkageChildrenEvent(LinkageChildrenEvents events);
}
