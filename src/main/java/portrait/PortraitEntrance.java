package portrait;

/** Where the portrait page was opened from, as its statistics name it. */
public final class PortraitEntrance {
    public static final String FROM_EDIT_PAGE = "edit_page";

    private PortraitEntrance() {
    }
}
