/*
 * Shows a scanned web-file link as a result card. setResult parses the link into file fields,
 * inflates the layout and wires the click listeners. It then shows the file at once, or for cloud
 * resources shows a pending state while a CloudParseTask runs. That task reports to a FileHandler,
 * which applies the parse result, saves the name and calls showReadyState. The listener and
 * handler classes read and change this view through the static accessors.
 */
package com.baidu.searchbox.qrcode.result.ui;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.URIParsedResult;

import barcode.history.BarcodeDao;
import barcode.history.BarcodeRecord;
import cloudlink.CloudParseTask;
import cloudlink.FileTypeUtils;
import cloudlink.LinkUtils;
import cloudlink.ParseResult;

import java.util.HashMap;
import java.util.Map;

public class WebFileResultView extends BaseChildResultView {
    public Button openButton;
    public ImageView iconView;
    public TextView nameView;
    public TextView statusView;
    public View primaryButtonView;
    public View secondaryButtonView;
    public View progressView;
    public View mainView;
    public View codeView;
    public View shareView;
    public View leftButtonView;
    public CloudParseTask urlParser;
    public Handler uiHandler;
    public Context mContext;
    /**
     * Maps file extensions to drawable ids. It is filled by initTypeIconMap and read by
     * getTypeIconRes, which needs it already built.
     */
    public Map typeIconMap;
    public String uri;
    public String filePath;
    public String fileName;
    /**
     * Parsed resource type. In getIconRes, 0 to 3, 7 and 8 pick a fixed icon. In showReadyState,
     * -1 shows the failed-analysis text.
     */
    public int resType = 0;
    /**
     * Copied from the parse result's success flag. It decides whether setResult starts a
     * CloudParseTask and whether it shows the pending or the finished layout.
     */
    public Boolean isBdCloudRes = false;
    /**
     * Result of FileTypeUtils.isSupported on the file name's extension. It controls whether the
     * open button is shown.
     */
    public Boolean isCached = false;
    /**
     * Result of LinkUtils.parseLink on the scanned uri, set in setResult.
     */
    public ParseResult fileInfo;

    public WebFileResultView(Context context) {
        super(context);
    }

    public WebFileResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebFileResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Accessors used by the handler and click listener classes
    public static String getUri(WebFileResultView view) {
        return view.uri;
    }

    public static String getFilePath(WebFileResultView view) {
        return view.filePath;
    }

    public static Context getOwnerContext(WebFileResultView view) {
        return view.mContext;
    }

    public static String getFileName(WebFileResultView view) {
        return view.fileName;
    }

    /**
     * Goes through saveFileName, which writes to the record only when the name differs from its
     * title.
     */
    public static void applyFileName(WebFileResultView view, String name) {
        view.saveFileName(name);
    }

    public static void applyFileInfo(WebFileResultView view, ParseResult info) {
        view.setLocalFields(info);
    }

    public static void refreshReadyState(WebFileResultView view) {
        view.showReadyState();
    }

    public static int getResType(WebFileResultView view) {
        return view.resType;
    }

    public static Boolean getIsBdCloudRes(WebFileResultView view) {
        return view.isBdCloudRes;
    }

    /**
     * A null result leaves every field untouched. An empty name, source url or download url keeps
     * the earlier value, but success and type always overwrite isBdCloudRes and resType.
     */
    private void setLocalFields(ParseResult result){
        if(result == null){
            return ;
        }
        if (!TextUtils.isEmpty(result.fileName)) {
            fileName = result.fileName;
        }

        if (!TextUtils.isEmpty(result.sourceUrl)) {
            uri = result.sourceUrl;
        }

        if (!TextUtils.isEmpty(result.downloadUrl)) {
            filePath = result.downloadUrl;
        }
        isBdCloudRes = result.success;
        resType = result.type;

        // isCached is recomputed only when the name yields a non-empty extension; otherwise it
        // keeps its earlier value.
        if (!TextUtils.isEmpty(fileName)) {
            String type = FileTypeUtils.getExtension(fileName);
            if (!TextUtils.isEmpty(type)) {
                isCached = FileTypeUtils.isSupported(type);
            }
        }
    }

    /**
     * Builds a new map on each call, so a second setResult replaces it. It must run before
     * getIconRes falls back to getTypeIconRes, and setResult does this before any icon is set.
     */
    public final void initTypeIconMap() {
        typeIconMap = new HashMap();
        getContext();
        typeIconMap.put("txt",R.drawable.file_txt);
        typeIconMap.put("xls",R.drawable.file_excl);
        typeIconMap.put("xlsx",R.drawable.file_excl);
        typeIconMap.put("doc",R.drawable.file_doc);
        typeIconMap.put("docx",R.drawable.file_doc);
        typeIconMap.put("ppt",R.drawable.file_ppt);
        typeIconMap.put("pptx",R.drawable.file_ppt);
        typeIconMap.put("pdf",R.drawable.file_pdf);
        typeIconMap.put("htm",R.drawable.file_html);
        typeIconMap.put("html",R.drawable.file_html);
        typeIconMap.put("php",R.drawable.file_html);
        typeIconMap.put("asp",R.drawable.file_html);
        typeIconMap.put("aspx",R.drawable.file_html);
        typeIconMap.put("jsp",R.drawable.file_html);
        typeIconMap.put("ipa",R.drawable.file_ipa);
        typeIconMap.put("torrent",R.drawable.file_torrent);
        typeIconMap.put("vcf",R.drawable.file_vcard);
        typeIconMap.put("vsd",R.drawable.file_vsd);
        typeIconMap.put("ipa",R.drawable.file_ipa);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    // Icon for the parsed resource type; other types fall back to the file extension
    public final int getIconRes(int resType) {
        switch (resType) {
            case 0:
                return 2131362598;
            case 1:
                return 2131362591;
            case 2:
                return 2131362589;
            case 3:
                return 2131362585;
            case 7:
                return 2131362587;
            case 8:
                return 2131362601;
            default:
                // Any other type, including -1 for a failed parse, is resolved from the file
                // name's extension.
                return getTypeIconRes(this.fileName);
        }
    }

    /**
     * Final layout for links that need no cloud parse. Unlike showReadyState, it hides the
     * secondary button and content area, and it sets the open button invisible when isCached is
     * false.
     */
    public final void updateViewState(){
        openButton.setVisibility(isCached ? View.VISIBLE:View.INVISIBLE);
        iconView.setImageResource(getIconRes(resType));
        nameView.setText(fileName);
        secondaryButtonView.setVisibility(View.GONE);
        mainView.setVisibility(View.GONE);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsBdClouldRes(Boolean isBd) {
        this.isBdCloudRes = isBd;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    @Override
    public void setResult(CodeResult result, ResultActionHandler actionHandler) {
        super.setResult(result, actionHandler);
        mContext = this.getContext();
        // Assumes the parsed result is a URIParsedResult; any other type makes this cast throw.
        URIParsedResult uriResult = (URIParsedResult) codeResult.getParsedResult();
        String uriString = uriResult.getURI();
        fileInfo = LinkUtils.parseLink(mContext,uriString);
        // Parsed values take priority, and the checks below fill only what parsing left empty. For
        // example, a link with no parsed name shows the scan's display text, and if that is empty
        // too, the web_file string.
        setLocalFields(fileInfo);
        if(TextUtils.isEmpty(uri)){
            uri = codeResult!=null?uriResult.getURI():null;
        }
        if(TextUtils.isEmpty(fileName)){
            fileName = codeResult!=null?uriResult.getDisplayResult():null;
        }
        if(TextUtils.isEmpty(fileName)){
            fileName = mContext.getString(R.string.web_file);
        }
        // Built before the layout, so the icon lookups in updateViewState or showReadyState can
        // use it.
        initTypeIconMap();

        // A task is created here only when the parse reported success. Otherwise urlParser keeps
        // any value given earlier through setUrlParse, and that task is still started below.
        if(isBdCloudRes){
            urlParser = new CloudParseTask(uriResult.getURI());
        }
        // A new FileHandler is made on each call and passed to the task; it reacts to message
        // 1002.
        uiHandler = new WebFileResultView$FileHandler(this);
        if(urlParser!=null){
            urlParser.startTask(mContext,uiHandler);
        }
        // Inflated without attaching; addView at the end attaches it once every child is
        // configured.
        View root = LayoutInflater.from(mContext).inflate(R.layout.web_file_view, this, false);
        leftButtonView = root.findViewById(R.id.first_button);
        leftButtonView.setOnClickListener(new WebFileResultView$RetryClickListener(this, null));
        primaryButtonView = root.findViewById(R.id.second_button);
        primaryButtonView.setOnClickListener(new WebFileResultView$OpenClickListener(this, null));
        secondaryButtonView = root.findViewById(R.id.third_button);
        secondaryButtonView.setOnClickListener(new WebFileResultView$RetryClickListener(this, null));
        shareView = root.findViewById(R.id.fourth_button);
        shareView.setOnClickListener(new WebFileResultView$CopyClickListener(this, null));
        codeView = root.findViewById(R.id.fifth_button);
        // When sharing is disabled, the fifth button is hidden rather than left without a
        // listener.
        if((BarcodeView.options.shareEnabled)){
            codeView.setOnClickListener(new WebFileResultView$ShareClickListener(this, null));
        }else {
            codeView.setVisibility(View.GONE);
        }
        mainView = root.findViewById(R.id.content);
        progressView = root.findViewById(R.id.progress);

        nameView = (TextView)root.findViewById(R.id.name);
        iconView = (ImageView)root.findViewById(R.id.icon);
        statusView = (TextView)root.findViewById(R.id.status);
        openButton = (Button)root.findViewById(R.id.open_file);
        openButton.setOnClickListener(new WebFileResultView$DownloadClickListener(this, null));

        // Cloud resources stay in the pending state until FileHandler calls showReadyState; other
        // links get their final layout at once.
        if(isBdCloudRes){
            showPendingState();
        }else{
            updateViewState();
        }
        addView(root);
    }

    public void setUrlParse(CloudParseTask urlParser) {
        this.urlParser = urlParser;
    }

    public final void saveFileName(String newName){
        // Uses the record already attached to the scan, or creates one from it when none exists.
        BarcodeRecord codeRecord = codeResult.getBarcodeInfo();
        if (codeRecord == null) {
            codeRecord = BarcodeRecord.create(mContext, codeResult);
        }
        // Saves only when the title changes, and then also refreshes the timestamp. Equal names,
        // including both null, leave the record as it is.
        if (!TextUtils.equals(newName, codeRecord.title)) {
            codeRecord.title = newName;
            codeRecord.time = System.currentTimeMillis();
            BarcodeDao dao = BarcodeDao.getInstance(mContext);
            dao.save(true, codeRecord);
        }
    }


    /**
     * Returns file_unknow when getExtension throws, returns null, or gives an extension not in
     * typeIconMap. If getExtension yields pdf for a name, the result is file_pdf.
     */
    public final int getTypeIconRes(String name) {
        int res = R.drawable.file_unknow;
        String type;
        try {
            type = FileTypeUtils.getExtension(name);
        }catch (Exception e){
            e.printStackTrace();
            return R.drawable.file_unknow;
        }
        if (type != null && typeIconMap.containsKey(type)) {
            return (Integer) typeIconMap.get(type);
        }
        return res;
    }
    /**
     * Shows the status text, hides the name, icon and open button, and disables the primary and
     * secondary buttons. The left button and progress view are also hidden here, and
     * showReadyState does not restore them.
     */
    public final void showPendingState() {
        statusView.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        leftButtonView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        primaryButtonView.setBackgroundResource(R.drawable.button_disable);
        primaryButtonView.setEnabled(false);
        secondaryButtonView.setBackgroundResource(R.drawable.button_disable);
        secondaryButtonView.setEnabled(false);
    }

    /**
     * Re-enables the two buttons and shows the name and icon. The open button is only ever made
     * visible here, so it stays invisible from the pending state when isCached is false.
     */
    public final void showReadyState() {
        statusView.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        if(isCached){
            openButton.setVisibility(View.VISIBLE);
        }
        iconView.setImageResource(getIconRes(resType));
        // A resType of -1 marks a failed parse and shows the failure text instead of the name.
        if(-1 != resType){
            nameView.setText(fileName);
        }else{
            nameView.setText(R.string.cloud_analyse_failed);
        }
        primaryButtonView.setBackgroundResource(R.drawable.button_option);
        primaryButtonView.setEnabled(true);
        secondaryButtonView.setBackgroundResource(R.drawable.button_option);
        secondaryButtonView.setEnabled(true);

    }

}
