/*
 * Builds the scanner's bottom tool bar: a row of up to three tab buttons inflated from a layout,
 * plus an optional swipeable category pager above them. setTabActions binds tool actions to the
 * tab buttons, collapsing extras into a pop-up menu, and clicks are routed either to that menu or
 * to the toolbarCallback. setCategoryMode must run before any pager behaviour: it creates the
 * pager, adapter and edge effects that setPagerState, onPageSelected, onPageScrolled and
 * setCurrentItem rely on. onResult reacts to a rotation angle by re-showing the menu, hiding or
 * showing the pager, and passing the angle on to tab views that listen for it.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.EdgeEffectCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.qrcode.ui.ICategoryChangeListener;
import com.baidu.searchbox.qrcode.ui.ScannerView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.dialog3.DialogListener;

import app.display.FeatureFlags;
import app.display.ResourceIds;
import app.display.ScreenUtils;

import category.CategoryItem;
import pager.CategoryAdapter;
import popup.ActionMenu;

public class BarcodeToolBar extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener,
        AdapterView.OnItemSelectedListener, ICategoryChangeListener, DialogListener {
    public ViewGroup tabContainer;
    public ViewGroup pagerContainer;
    public View tab1View, tab2View, tab3View;
    public ViewPager pager;
    public ImageView tabImage2;
    public CategoryAdapter adapter;
    public ActionMenu actionMenu;
    /**
     * When false, onClick ignores every tab and menu-button tap; it is toggled from outside
     * through setIsClick.
     */
    public boolean clickEnabled = true;
    public ScannerView.ToolbarCallback toolbarCallback;
    public ICategoryChangeListener.CategoryChangeListener categoryListener;
    public EdgeEffectCompat leftEdge; // ViewPager左侧的Effect
    public EdgeEffectCompat rightEdge; // ViewPager右侧的Effect

    public volatile int scrollState = ViewPager.SCROLL_STATE_IDLE;
    public volatile float pageOffset = 0.0f;
    public float pageOffsetPixels = 0.0f;


    public BarcodeToolBar(Context context) {
        super(context);
        initViews();
    }

    public BarcodeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BarcodeToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Runs from every constructor, so all view fields are bound before any other method can be
     * called; resource ids are looked up by name at runtime rather than through a generated R
     * class.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(ResourceIds.getLayoutId(getContext(), "barcode_tool_bar"), this);
        tabContainer = (ViewGroup) findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_tab_container"));
        pagerContainer = (ViewGroup) findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_pager_container"));
        tab1View = findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_tab1"));
        tab2View = findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_tab2"));
        tab3View = findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_tab3"));
        tabImage2 = (ImageView) findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_tabimage2"));
    }

    /**
     * Sets a software layer on the view through reflection.
     *
     * @param view A View to add a software layer to.
     */
    public final void setSoftwareLayer(View view) {
        // Looks up setLayerType on this class and invokes it on the given view; any lookup or
        // invocation failure is swallowed, so the call simply has no effect on platforms where it
        // fails.
        try {
            Method m = getClass().getMethod("setLayerType", int.class, Paint.class);
            m.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
            if (FragmentView.DEBUG) Log.d("BarcodeToolBar", e.getMessage());
        } catch (IllegalAccessException e) {
            if (FragmentView.DEBUG) Log.d("BarcodeToolBar", e.getMessage());
        } catch (InvocationTargetException e) {
            if (FragmentView.DEBUG) Log.d("BarcodeToolBar", e.getMessage());
        } catch (Exception e) {
            if (FragmentView.DEBUG) Log.d("BarcodeToolBar", e.getMessage());
        }
    }

    public ViewGroup getRotateViewGroup() {
        return tabContainer;
    }

    /**
     * Each action is an entry cast to BarcodeActionBar.ToolAction; its iconRes supplies the icon
     * and the action object itself becomes the view's tag, which onClick reads back.
     */
    public void setTabActions(List actions) {
        int childCount = 0, i = 0;
        ViewGroup container = (ViewGroup) findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_tab_container"));
        childCount = container.getChildCount();
        // Assigns actions to children in order until either runs out; a child wrapped in a
        // RotateLayout has the action set on its inner view so the icon rotates with it.
        for (i = 0; i < actions.size() && i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof RotateLayout) {
                child = ((RotateLayout) child).getView();
            }
            child.setTag(actions.get(i));
            if (child instanceof ImageView)
                ((ImageView) child).setImageResource(((BarcodeActionBar.ToolAction) actions.get(i)).iconRes);
            else
                child.setBackgroundResource(((BarcodeActionBar.ToolAction) actions.get(i)).iconRes);
            child.setOnClickListener(this);
        }

        // Fewer actions than slots: the unused slots are hidden. With 3 children and 1 action,
        // child 0 gets the action, children 1 and 2 are hidden, and the single-action branch below
        // then moves the action onto child 1 and hides child 0, so the lone button sits in the
        // middle. An empty list hides every slot.
        if (i < childCount) {
            for (; i < childCount; i++) {
                View child = container.getChildAt(i);
                child.setVisibility(View.GONE);
            }

            if (actions.size() == 1) { // single action mode
                View child = container.getChildAt(1);
                child.setVisibility(View.VISIBLE);
                if (child instanceof RotateLayout) {
                    child = ((RotateLayout) child).getView();
                }
                child.setTag(actions.get(0));
                if (child instanceof ImageView)
                    ((ImageView) child).setImageResource(((BarcodeActionBar.ToolAction) actions.get(0)).iconRes);
                else
                    child.setBackgroundResource(((BarcodeActionBar.ToolAction) actions.get(0)).iconRes);
                child.setOnClickListener(this);
                container.getChildAt(0).setVisibility(View.GONE);
            }
        } else if (i < actions.size()) {
            int actionCount = i;
            View moreChild = container.getChildAt(i - 1);
            int moreDrawable = ResourceIds.getDrawableId(getContext(), "icon_toolbar_more");
            if (moreChild instanceof RotateLayout) {
                moreChild = ((RotateLayout) moreChild).getView();
            }
            moreChild.setTag(new BarcodeActionBar.ToolAction(0, 0, moreDrawable, ToolType.MORE));
            moreChild.setOnClickListener(this);
            if (moreChild instanceof ImageView) {
                ((ImageView) moreChild).setImageResource(moreDrawable);
            } else {
                moreChild.setBackgroundResource(moreDrawable);
            }
            // The menu is anchored to the more button, and prepare is called before any items are
            // added.
            actionMenu = new ActionMenu(moreChild);
            actionMenu.menuListener = new ActionMenuListener(this);
            actionMenu.prepare();
            for (i = actionCount - 1; i < actions.size(); i++) {
                BarcodeActionBar.ToolAction action = (BarcodeActionBar.ToolAction) actions.get(i);
                if (FragmentView.DEBUG)
                    Log.d("BarcodeToolBar", "tab tooltype = " + action.toolType);
                actionMenu.addItem(action.id, action.titleRes, getResources().getDrawable(action.iconRes)).setToolType(action.toolType);
            }
        }

    }

    /**
     * Grabs the pager's edge effects so that their glow can be suppressed while scrolling.
     */
    public final void initEdgeEffects() {
        try {
            // Reads the pager's private edge-effect fields through reflection. If a field is
            // missing or cannot be cast, the exception is printed and leftEdge and rightEdge
            // remain null, which makes onPageScrolled skip glow suppression.
            Field leftField = pager.getClass().getDeclaredField("mLeftEdge");
            Field rightField = pager.getClass().getDeclaredField("mRightEdge");
            if (leftField != null && rightField != null) {
                leftField.setAccessible(true);
                rightField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftField.get(pager);
                rightEdge = (EdgeEffectCompat) rightField.get(pager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消失菜单
     * */
    public void dismissActionMenu() {
        if (actionMenu != null)
            actionMenu.dismiss();
    }

    @Override
    public void onResult(int angle) {
        if (actionMenu != null) {
            // Stores the new angle on the menu; if the menu is already open, show is called again
            // so it is laid out for that angle.
            actionMenu.angle = angle;
            if (actionMenu.isShowing())
                actionMenu.show();
        }
        // Only a quarter turn either way hides the pager and sends the angle to the tabs. Every
        // other angle, for example 180, shows the pager again only when categoryData is non-empty,
        // and sends 0 to the tabs.
        if (angle == 90 || angle == -90) {
            pagerContainer.setVisibility(View.GONE);
            if (tab1View instanceof DialogListener)
                ((DialogListener) tab1View).onResult(angle);
            if (tab2View instanceof DialogListener)
                ((DialogListener) tab2View).onResult(angle);
            if (tab3View instanceof DialogListener)
                ((DialogListener) tab3View).onResult(angle);
        } else {
            if (!BarcodeView.config.categoryData.equals("")) {
                pagerContainer.setVisibility(View.VISIBLE);
            }
            if (tab1View instanceof DialogListener)
                ((DialogListener) tab1View).onResult(0);
            if (tab2View instanceof DialogListener)
                ((DialogListener) tab2View).onResult(0);
            if (tab3View instanceof DialogListener)
                ((DialogListener) tab3View).onResult(0);
        }
    }

    @Override
    public boolean isDismissable() {
        // Reported as never dismissable.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!clickEnabled) {
            return;
        }
        final Object data = v.getTag();
        // Views whose tag is not a ToolAction are ignored. MORE opens the menu built in
        // setTabActions; any other tool type goes to toolbarCallback, which must be set before the
        // first click.
        if (data instanceof BarcodeActionBar.ToolAction) {
            BarcodeActionBar.ToolAction action = (BarcodeActionBar.ToolAction) data;
            switch (action.toolType) {
                case MORE:
                    actionMenu.show();
                    break;
                default:
                    toolbarCallback.onToolClick(v, action.toolType);
                    break;
            }
        }
    }

    /**
     * Needs the adapter, so it is only reached after setCategoryMode. The tab view whose Integer
     * tag equals the position is marked selected and every other tab is cleared. The second tab
     * image is disabled while the RECENT category is shown and enabled for every other category.
     */
    private void setPagerState(int position) {

        int N = adapter.tabViews.size();
        for (int i = 0; i < N; i++) {
            ViewGroup child = (ViewGroup) adapter.tabViews.get(i);
            if (((Integer) child.getTag()).intValue() == position) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
        switch (ICategoryChangeListener.Category.getEnum(((CategoryItem) adapter.categories.get(position)).key)) {
            case RECENT:
                tabImage2.setEnabled(false);
                break;
            default:
                tabImage2.setEnabled(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Maps the selected position to its category key and notifies the listener, if one is set.
        // Unlike onPageSelected, the tab selection state is left unchanged.
        if (categoryListener != null) {
            categoryListener.onCategoryChanged(this, ICategoryChangeListener.Category.getEnum(((CategoryItem) adapter.categories
                    .get(position)).key));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame: finishing both effects and sizing them to zero stops the
        // overscroll glow from being drawn while the user drags past either end.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page events can arrive only after setCategoryMode has assigned the pager; the listener
        // is told first, then the tab selection is refreshed.
        if (pager == null) {
            return;
        }
        if (categoryListener != null) {
            categoryListener.onCategoryChanged(this, ICategoryChangeListener.Category.getEnum(((CategoryItem) adapter.categories
                    .get(position)).key));
        }
        setPagerState(position);
    }

    public void setCategoryListener(ICategoryChangeListener.CategoryChangeListener listener) {
        this.categoryListener = listener;
    }

    public void setCategoryMode() {
        // The container is made visible on every call, but the pager setup below runs once,
        // because the adapter is non-null afterwards. The pager must be found before
        // initEdgeEffects reads its fields, and the adapter must be set before setPagerState(0)
        // marks the first tab.
        pagerContainer.setVisibility(View.VISIBLE);
        if (adapter == null) {
            pager = (ViewPager) findViewById(ResourceIds.getViewId(getContext(), "barcode_tool_bar_pager"));
            if (FeatureFlags.supportsLayerType()) {
                pagerContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                setSoftwareLayer(this);
            }
            // An offscreen limit of 10 keeps up to ten pages on each side of the current page
            // attached, so category views are not recreated while swiping.
            pager.setOffscreenPageLimit(10);
            pager.setPageMargin(ScreenUtils.dipToPx(getContext(), 10.0F));
            pager.setOnPageChangeListener(this);
            adapter = new CategoryAdapter(getContext(), BarcodeView.config.categoryList);
            pager.setAdapter(adapter);
            pagerContainer.setOnTouchListener(new TouchListener(this));
            pagerContainer.setOnClickListener(new ClickListener(this));
            setPagerState(0);
            initEdgeEffects();
        }
    }

    public void setCurrentItem(ICategoryChangeListener.Category category) {
        if (pager != null) {
            // Converts the category's value to a page index through config.categoryIndex; before
            // setCategoryMode has run, the pager is null and the call does nothing.
            pager.setCurrentItem(((Integer) BarcodeView.config.categoryIndex.get(category.getValue())).intValue());
        }
    }

    public void setIsClick(boolean isClick) {
        clickEnabled = isClick;
    }

    public void setToolbarCallback(ScannerView.ToolbarCallback toolbarCallback) {
        this.toolbarCallback = toolbarCallback;
    }
}
