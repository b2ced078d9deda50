/*
 * Builds the scanner settings from ScanSettings.builder(): every barcode type, debugging off, the
 * QR-code UI and three tool buttons.
 */
package app.qrscan.view;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.config.UIType;
import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.services.scancode.BarcodeType;

import scanconfig.ScanSettings;
import scanconfig.ScanSettingsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描配置工厂
 */
public final class ScanConfigFactory {

    public static final boolean DEBUG = FragmentView.e & true;

    /**
     * 构建扫描配置
     */
    public static ScanSettings buildScanConfig() {
        // 配置扫描解码参数
        final ScanSettingsBuilder builder = ScanSettings.builder();

        // 设置解码的条码类型
        builder.setBarcodeType(BarcodeType.ALL);

        // 设置是否开启调试
        builder.setDebugEnabled(false);

        // 设置扫描显示界面
        builder.setUiType(UIType.UI_QRCODE);

        // 设置工具按钮
        List<ToolType> toolTypes = new ArrayList<ToolType>();
        // The tool list keeps the order of these adds: pick, input, then history.
        toolTypes.add(ToolType.PICK);
        toolTypes.add(ToolType.INPUT);
        toolTypes.add(ToolType.HISTORY);
        builder.setToolTypes(toolTypes);

        return builder.build();
    }

}
