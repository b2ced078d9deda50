package ugc;

import com.baidu.searchbox.net.update.v2.BaseCommandListener;

/** The "ugc"/"ugc_imgpress" command, kept as it comes: its data and version are stored, the version is reported. */
public class UgcImgpress extends BaseCommandListener {
}
