/*
 * Keeps one element's shadow state for a render tree: style and layout values behind accessor
 * methods, a child tree, a separate list of native children whose entries point back through
 * mNativeParent, explicit and default padding with per-edge percent flags, saved measure specs and
 * a thread-safe view-state map. Native bookkeeping hinges on isLayoutOnly: addNativeChildAt
 * refuses layout-only nodes, getNativeOffsetForChild expands them into the native views they
 * carry, and setIsLayoutOnly requires a fully detached node. Props arrive through updateProperties
 * or updatePropertiesForThemeChange, both ending in the onAfterUpdateTransaction hook, while
 * transitions are delegated to mTransition when one is set. A layout change is reported through a
 * flag that shouldNotifyOnLayoutAndResetFlag consumes once.
 */
package com.baidu.talos.core.render;

import android.util.Log;

import com.baidu.talos.core.layout.LayoutAlign;
import com.baidu.talos.core.layout.LayoutBaselineFunction;
import com.baidu.talos.core.layout.LayoutDirection;
import com.baidu.talos.core.layout.LayoutDisplay;
import com.baidu.talos.core.layout.LayoutFlexDirection;
import com.baidu.talos.core.layout.LayoutJustify;
import com.baidu.talos.core.layout.LayoutOverflow;
import com.baidu.talos.core.layout.LayoutPositionType;
import com.baidu.talos.core.layout.LayoutWrap;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.facebook.infer.annotation.Assertions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import q60.EdgeValues;
import q60.FlexBasisValue;
import q60.FloatUtils;
import q60.MeasureFunction;
import q60.NodeBinder;
import q60.NodeWrapper;

import r60.NodeProps;
import r60.Transition2;
import r60.UpdateCollector;

import n60.ThemedContext;

import app.splash.DebugConfig;

import b70.Logger2;

/**
 * Shadow node holding one element's layout style, its full child tree and a separate list of
 * native children. Every method first passes the call to the Titan Interceptable in $ic. When that
 * returns a non-null InterceptResult, the result replaces the method body entirely, so both paths
 * must stay consistent.
 */
public class ReactShadowNode {
    /**
     * Sentinel that setMeasureSpecs compares each incoming spec against, so a spec equal to
     * Integer.MIN_VALUE is never stored.
     */
    public static final int INVALID_NODE_SIZE = Integer.MIN_VALUE;
    public static final int INVALID_RECYCLE_TEMPLATE_ID = -1;
    /**
     * isRootNode compares the view class name with this exact, case-sensitive string, so a node
     * counts as the root only after setViewClassName was given "Root".
     */
    public static final String ROOT = "Root";
    /**
     * Tag shared by the error log in addNativeChildAt and the debug log in setMeasureSpecs.
     */
    public static final String TAG = "TLS_Node";
    /**
     * Assigned once in the static initializer; while it is true, showAccessVirtualNodeErrorMsg
     * throws an AssertionError instead of returning.
     */
    public static boolean DEBUG;
    /**
     * Static, so one interceptor serves every instance of the class; the static initializer copies
     * it from the clinit result, and while it stays null every method falls through to its own
     * body.
     */
    public static Interceptable $ic;
    /**
     * Declared transient, so Java serialization skips it.
     */
    public transient FieldHolder $fh;
    /**
     * These four edges are read by getScreenWidth and getScreenHeight, which round their
     * differences; getScreenX and getScreenY ignore them and round the layout offsets instead.
     */
    public float mAbsoluteBottom;
    public float mAbsoluteLeft;
    public float mAbsoluteRight;
    public float mAbsoluteTop;
    /**
     * Boxed so that "no spec yet" is null rather than some int value; callers that unbox it must
     * check for null first.
     */
    public Integer mHeightMeasureSpec;
    /**
     * Raw list whose entries are cast back to ReactShadowNode on read; while a node sits in it,
     * that node's mNativeParent points at this node, because addNativeChildAt, removeNativeChildAt
     * and removeAllNativeChildren update both sides together.
     */
    public ArrayList mNativeChildren;
    /**
     * Back-link to the node whose mNativeChildren holds this one; setIsLayoutOnly asserts that it
     * is null.
     */
    public ReactShadowNode mNativeParent;
    public NodeWrapper mNodeWrapper;
    public NodeProps mProps;
    /**
     * Identifier returned by getReactTag, printed after tag= in getHierarchyInfo and quoted in the
     * getNativeOffsetForChild error.
     */
    public int mReactTag;
    /**
     * Null until setRootNode runs; getRootNode asserts that it is non-null.
     */
    public ReactShadowNode mRootNode;
    /**
     * getScreenX, getScreenY, getScreenWidth and getScreenHeight compute their results without
     * reading these four fields.
     */
    public int mScreenHeight;
    public int mScreenWidth;
    public int mScreenX;
    public int mScreenY;
    /**
     * First condition in shouldNotifyOnLayoutAndResetFlag; while it is false that method returns
     * false without touching mLayoutHasChanged.
     */
    public boolean mShouldNotifyOnLayout;
    public ThemedContext mThemedContext;
    /**
     * When null, checkAndDoTransition and getDoTransitionProps return new empty lists; otherwise
     * both hand back whatever this transition returns.
     */
    public Transition2 mTransition;
    public String mViewClassName;
    public Integer mWidthMeasureSpec;
    /**
     * setPaddingPercent sets and clears these flags; setPadding writes a value but leaves the flag
     * as it was, so an edge once marked percent stays marked until setPaddingPercent is called for
     * it with an undefined value.
     */
    public boolean[] mPaddingIsPercent;
    /**
     * This is set true on a layout change and consumed atomically by
     * shouldNotifyOnLayoutAndResetFlag.
     */
    public AtomicBoolean mLayoutHasChanged;
    /**
     * Fallback padding per edge, written by setDefaultPadding and kept apart from the explicit
     * values in mPadding.
     */
    public EdgeValues mDefaultPadding;
    /**
     * Explicit padding per edge, written by setPadding and setPaddingPercent; updatePadding tests
     * its edges with FloatUtils.isUndefined before looking at the defaults.
     */
    public EdgeValues mPadding;
    /**
     * The value 0 means the node is not inside a cell, as read by
     * shouldNotifyOnLayoutAndResetFlag.
     */
    public volatile int mCellNodeTag;
    public Object propsLock;
    public volatile Object mExtra1;
    public volatile Object mExtra2;
    public int mRecycleTempID;
    /**
     * Both flags are volatile, so a write on one thread is visible to reads on other threads
     * without locking; a read followed by a write still needs its own coordination.
     */
    public volatile boolean mTemplateDirty;
    public volatile boolean mRemovedMark;
    public boolean mIsForceNonLayout;
    /**
     * Starts false; setPosition and setPositionType check it before doing anything else.
     */
    public boolean mFreezePosition;
    public boolean mNeedMainThreadCreate;
    /**
     * Declared as Map but built as a ConcurrentHashMap in the constructor, so saveViewState and
     * getViewState can run on different threads without an external lock.
     */
    public Map mViewState;
    /**
     * Plain flags behind isShouldFillRootHeight, isShouldFillRootWidth and their setters; the
     * constructor starts both at false.
     */
    public boolean isShouldFillRootHeight;
    public boolean isShouldFillRootWidth;

    static {
        // Titan hotfix hook for the static initializer
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // With no class-level interceptor, DEBUG is read straight from DebugConfig.
        if (interceptable != null) {
            // invokeClinit may hand back both an instance interceptor for $ic and flags that
            // decide whether the rest of the initializer runs.
            InterceptResult result = interceptable.invokeClinit(1319592861,
                    "Lcom/baidu/talos/core/render/ReactShadowNode;");
            if (result != null) {
                // A result without an interceptor leaves $ic null, so instances still run their
                // own bodies even though the clinit hook answered.
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // When the interceptor sets flag bit 1, invokePostClinit runs instead of the
                // normal initializer. DEBUG then keeps its default of false.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1319592861, "Lcom/baidu/talos/core/render/ReactShadowNode;");
                } else {
                    // In every other path DEBUG mirrors DebugConfig.isDebug(), and it is read once
                    // per class load.
                    DEBUG = DebugConfig.isDebug();
                }
            } else {
                // A null result means the hook declined, so the normal initialization runs.
                DEBUG = DebugConfig.isDebug();
            }
        } else {
            DEBUG = DebugConfig.isDebug();
        }
    }

    /**
     * Sets every field to a known default and then hands the new node to binder.bind, unless the
     * init hook takes over construction.
     */
    public ReactShadowNode(NodeBinder binder) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeUnInit sees the binder through initArgs before any field is set, and the flag
            // it leaves in the context decides whether the normal body runs.
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = binder;
            interceptable.invokeUnInit(65537, context);
            // Only bit 1 of the flag is tested; when it is clear, the normal body below runs even
            // though the hook was consulted.
            int flag = context.flag;
            // With bit 1 of the flag set, invokeInitBody replaces the constructor and returns
            // before any field below is assigned. That also skips binder.bind(this), so arrays,
            // maps and locks stay null unless the interceptor sets them.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg is filled in before invokeInitBody so the replacement body can
                // initialize this very instance.
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // The nine slots line up with the edge indices accepted by setPaddingPercent. An
        // edgeSpacing outside 0..8 throws ArrayIndexOutOfBoundsException there.
        mPaddingIsPercent = new boolean[9];
        // Starts false, so shouldNotifyOnLayoutAndResetFlag returns false until some layout change
        // sets it to true.
        mLayoutHasChanged = new AtomicBoolean(false);
        mDefaultPadding = new EdgeValues(0.0F);
        // Explicit padding starts as NaN on every edge, while default padding starts at 0. An edge
        // never set explicitly can then be told apart from one set to zero.
        mPadding = new EdgeValues(Float.NaN);
        mCellNodeTag = 0;
        // Each node gets its own lock object, so holding one node's propsLock does not block work
        // on another node.
        propsLock = new Object();
        // These assignments restate values Java already gives to new fields, so reordering them
        // changes nothing.
        mExtra1 = null;
        mExtra2 = null;
        mRecycleTempID = 0;
        mTemplateDirty = false;
        mRemovedMark = false;
        mIsForceNonLayout = false;
        mFreezePosition = false;
        mNeedMainThreadCreate = false;
        // ConcurrentHashMap rejects null keys and values. saveViewState with a null entry and
        // getViewState with a null key both throw NullPointerException.
        mViewState = new ConcurrentHashMap<>();
        isShouldFillRootHeight = false;
        isShouldFillRootWidth = false;
        // Binding happens last so the binder sees every default above already in place.
        binder.bind(this);
    }

    /**
     * Recursive helper behind getHierarchyInfo: it writes this node's line, then each child's
     * subtree one level deeper, so children appear in child-index order beneath their parent.
     */
    private void getHierarchyInfoWithIndentation(StringBuilder sb, int indentation) {
        Interceptable interceptable = $ic;
        // The || short-circuits: the body runs when there is no interceptor or when the
        // interceptor returns null, and any non-null result skips it.
        if (interceptable == null || interceptable.invokeLI(65538, this, sb, indentation) == null) {
            // Each nesting level adds two spaces, so a node at depth 3 starts with six spaces.
            for (int i = 0; i < indentation; ++i) {
                sb.append("  ");
            }

            // One line per node is written, for example "<ReactShadowNode view='Root'
            // tag=1(virtual node)>", and the recursion depth equals the tree depth.
            sb.append("<").append(this.getClass().getSimpleName()).append(" view='").append(this.getViewClass()).append("' tag=").append(this.getReactTag());
            // This label is appended for every node, whatever isVirtual returns.
            sb.append("(virtual node)");

            sb.append(">\n");
            // getChildCount is called again on each loop pass, so the tree must not change while
            // it is being printed.
            if (this.getChildCount() != 0) {
                for (int i = 0; i < this.getChildCount(); ++i) {
                    this.getChildAt(i).getHierarchyInfoWithIndentation(sb, indentation + 1);
                }
            }
        }
    }

    /**
     * Intercepted like every other void method, so a non-null hook result skips the assertion even
     * in a debug build.
     */
    private void showAccessVirtualNodeErrorMsg() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65539, this) == null) {
            // Only debug builds turn the access into an AssertionError. Otherwise the call returns
            // silently.
            if (DEBUG) {
                throw new AssertionError("access virtual node, debug crash used to location bug!");
            }
        }
    }

    private void updatePadding() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65540, this) == null) {
            if (FloatUtils.isUndefined(mPadding.get(0)) &&
                FloatUtils.isUndefined(mPadding.get(6)) &&
                FloatUtils.isUndefined(mPadding.get(8))) {
                mDefaultPadding.get(0);
                throw null;
            }

            if (mPaddingIsPercent[0]) {
                mPadding.get(0);
                throw null;
            }

            mPadding.get(0);
            throw null;
        }
    }

    public void addChildAt(ReactShadowNode child, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048576, this, child, i) == null) {
            throw null;
        }
    }

    /**
     * Inserts child into this node's native list at position i and links it back; both nodes must
     * fail isLayoutOnly, and the index must lie in 0..size.
     */
    public void addNativeChildAt(ReactShadowNode child, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048577, this, child, i) == null) {
            // Layout-only nodes have no view, so neither side of a native parent/child link may be
            // one.
            Assertions.assertCondition(!isLayoutOnly());
            Assertions.assertCondition(!child.isLayoutOnly());
            // The list is created lazily, so a node that never gets native children never
            // allocates it. getNativeChildCount reports 0 for the null list.
            if (mNativeChildren == null) {
                // The capacity of 4 only sizes the first backing array; the list still grows past
                // four children.
                mNativeChildren = new ArrayList(4);
            }
            // An index equal to the size appends. A larger index is logged and ignored, leaving
            // the child unattached with its mNativeParent unchanged. A negative index reaches
            // ArrayList.add, which throws IndexOutOfBoundsException.
            if (i > mNativeChildren.size()) {
                // The message has no separator before size, so index 5 with size 2 logs text
                // ending in "index: 5size: 2".
                Log.e(TAG, "ReactShadowNode#addNativeChildAt: IndexOutOfBounds, index: " + i + "size: " + mNativeChildren.size());
                return;
            }
            // For a list [A, B], inserting C at index 1 gives [A, C, B] and shifts B to index 2.
            mNativeChildren.add(i, child);
            // The back-link is set only after a successful insert, so a rejected index never
            // leaves a half-linked child.
            child.mNativeParent = this;
        }
    }

    public void calculateLayout(float width, float height) {
        Interceptable interceptable = $ic;
        // invokeCommon receives its arguments boxed in an Object array, so each call allocates two
        // Float objects while an interceptor is installed.
        if (interceptable == null || interceptable.invokeCommon(1048578, this, new Object[]{width, height}) == null) {
            throw null;
        }
    }

    /**
     * Lets the node's transition, if any, process the incoming props and returns its list
     * unchanged; without a transition the result is empty.
     */
    public List checkAndDoTransition(NodeProps props) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048579, this, props);
            if (result != null) {
                // A non-null result whose objValue is null makes this method return null rather
                // than an empty list, so callers cannot count on a non-null return.
                return (List) result.objValue;
            }
        }
        // With no transition set, the result is a new empty list on each call, so callers may
        // modify it freely.
        List propsList = new ArrayList();
        if (mTransition != null) {
            return mTransition.doTransition(props);
        }

        return propsList;
    }

    public void dirty() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            throw null;
        }
    }

    public void dispatchUpdates(float absoluteX, float absoluteY, UpdateCollector collector) {
        Interceptable interceptable = $ic;
        // Same boxing as calculateLayout: absoluteX, absoluteY and the collector go into a fresh
        // Object array for the interceptor.
        if (interceptable == null || interceptable.invokeCommon(1048581, this, new Object[]{absoluteX, absoluteY, collector}) == null) {
            throw null;
        }
    }

    public void dispose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            throw null;
        }
    }

    public LayoutAlign getAlignContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048583, this);
            if (result != null) {
                // The interceptor's value arrives as objValue and is cast to LayoutAlign, so a
                // value of another type fails here with ClassCastException.
                return (LayoutAlign) result.objValue;
            }
        }
        throw null;
    }

    public LayoutAlign getAlignItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048584, this);
            if (result != null) {
                return (LayoutAlign) result.objValue;
            }
        }
        throw null;
    }

    public LayoutAlign getAlignSelf() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048585, this);
            if (result != null) {
                return (LayoutAlign) result.objValue;
            }
        }
        throw null;
    }

    public EdgeValues getBorder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048586, this);
            if (result != null) {
                return (EdgeValues) result.objValue;
            }
        }
        throw null;
    }

    public final ReactShadowNode getChildAt(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeI passes the index as an int alongside this.
            InterceptResult result = interceptable.invokeI(1048587, this, index);
            if (result != null) {
                return (ReactShadowNode) result.objValue;
            }
        }
        throw null;
    }

    public int getChildCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048588, this);
            if (result != null) {
                // Integer results are read from intValue rather than objValue.
                return result.intValue;
            }
        }
        throw null;
    }

    public Object getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048589, this);
            if (result != null) {
                // Unlike the typed getters, objValue is returned without any cast.
                return result.objValue;
            }
        }
        throw null;
    }

    /**
     * Reports the props the current transition works on, through mTransition.getTransitionProps.
     */
    public List getDoTransitionProps() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048590, this);
            if (result != null) {
                // As in checkAndDoTransition, an intercepted null objValue is returned as null.
                return (List) result.objValue;
            }
        }
        // With no transition set, the result is a new empty list, just as in checkAndDoTransition.
        List propsList = new ArrayList();
        if (mTransition != null) {
            return mTransition.getTransitionProps();
        }

        return propsList;
    }

    public float getFlex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048591, this);
            if (result != null) {
                // Float results are read from floatValue.
                return result.floatValue;
            }
        }
        throw null;
    }

    public FlexBasisValue getFlexBasis() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048592, this);
            if (result != null) {
                return (FlexBasisValue) result.objValue;
            }
        }
        throw null;
    }

    public LayoutFlexDirection getFlexDirection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048593, this);
            if (result != null) {
                return (LayoutFlexDirection) result.objValue;
            }
        }
        throw null;
    }

    public float getFlexGrow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048594, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getFlexShrink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048595, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    /**
     * The boxed value is returned as stored; unboxing a null result to int throws
     * NullPointerException.
     */
    public Integer getHeightMeasureSpec() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048596, this);
            if (result != null) {
                return (Integer) result.objValue;
            }
        }
        return mHeightMeasureSpec;
    }

    /**
     * Builds a text dump of the subtree rooted here; for a root with two leaf children the result
     * has three lines, and the two child lines each start with two spaces.
     */
    public String getHierarchyInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048597, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        StringBuilder sb = new StringBuilder();
        // Starting at indentation 0 leaves this node's own line unindented.
        this.getHierarchyInfoWithIndentation(sb, 0);
        return sb.toString();
    }

    public LayoutJustify getJustifyContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048598, this);
            if (result != null) {
                return (LayoutJustify) result.objValue;
            }
        }
        throw null;
    }

    public LayoutDirection getLayoutDirection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048599, this);
            if (result != null) {
                return (LayoutDirection) result.objValue;
            }
        }
        throw null;
    }

    public float getLayoutHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048600, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getLayoutWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048601, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getLayoutX() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048602, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getLayoutY() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048603, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public EdgeValues getMargin() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048604, this);
            if (result != null) {
                return (EdgeValues) result.objValue;
            }
        }
        throw null;
    }

    /**
     * Counts only direct native children; getNativeOffsetForChild uses getTotalNativeChildren when
     * it needs the count that looks through a layout-only node.
     */
    public int getNativeChildCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048605, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // A list emptied by removals reports 0 the same way as a list that was never created.
        return mNativeChildren == null ? 0 : mNativeChildren.size();
    }

    /**
     * Returns where child's native views start among this node's native views, by summing what
     * each earlier sibling in the child list contributes.
     */
    public int getNativeOffsetForChild(ReactShadowNode child) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048606, this, child);
            if (result != null) {
                return result.intValue;
            }
        }
        int offset = 0;
        boolean found = false;
        // The walk goes over the full child list from getChildAt, not mNativeChildren, so
        // layout-only siblings are counted even though addNativeChildAt keeps them out of any
        // native list.
        for (int i = 0; i < getChildCount(); i++) {
            ReactShadowNode current = getChildAt(i);
            // The match is by identity, so an equal but distinct node is not found.
            if (child == current) {
                found = true;
                break;
            }
            // A layout-only sibling has no view of its own, so it contributes all the native views
            // it hoists rather than 1. For example, children [A, B(layout-only, 3 native), C] put
            // C at offset 1 + 3 = 4.
            offset += current.isLayoutOnly() ? current.getTotalNativeChildren() : 1;
        }
        // A child outside this node's child list is a caller error and is reported with both tags.
        // A null child that matches nothing throws NullPointerException while the message is
        // built.
        if (!found) {
            throw new RuntimeException("Child " + child.mReactTag + " was not a child of " + mReactTag);
        }
        // A child at index 0 always yields 0, since the loop stops before adding anything.
        return offset;
    }

    /**
     * Null for a node that is not currently in any native list.
     */
    public ReactShadowNode getNativeParent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048607, this);
            if (result != null) {
                return (ReactShadowNode) result.objValue;
            }
        }
        return mNativeParent;
    }

    public LayoutOverflow getOverflow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048608, this);
            if (result != null) {
                return (LayoutOverflow) result.objValue;
            }
        }
        throw null;
    }

    public EdgeValues getPadding() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048609, this);
            if (result != null) {
                return (EdgeValues) result.objValue;
            }
        }
        throw null;
    }

    public final ReactShadowNode getParent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048610, this);
            if (result != null) {
                return (ReactShadowNode) result.objValue;
            }
        }
        throw null;
    }

    public EdgeValues getPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048611, this);
            if (result != null) {
                return (EdgeValues) result.objValue;
            }
        }
        throw null;
    }

    public LayoutPositionType getPositionType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048612, this);
            if (result != null) {
                return (LayoutPositionType) result.objValue;
            }
        }
        throw null;
    }

    /**
     * Final, so subclasses cannot change the tag that error messages and the hierarchy dump
     * report.
     */
    public final int getReactTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048613, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mReactTag;
    }

    public final ReactShadowNode getRootNode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048614, this);
            if (result != null) {
                return (ReactShadowNode) result.objValue;
            }
        }
        // This fails until setRootNode has given the node a root.
        return (ReactShadowNode) Assertions.assertNotNull(this.mRootNode);
    }

    public int getScreenHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048615, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // The difference is rounded, not the two edges separately. For example, top 10.4 and
        // bottom 60.9 give 50.5, and Math.round returns 51.
        return Math.round(this.mAbsoluteBottom - this.mAbsoluteTop);
    }

    public int getScreenWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048616, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Same rule as getScreenHeight: left 0.2 and right 99.7 give 99.5, which rounds to 100.
        return Math.round(this.mAbsoluteRight - this.mAbsoluteLeft);
    }

    public int getScreenX() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048617, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // This rounds the layout offset and does not read mAbsoluteLeft or mScreenX. For example,
        // 12.5 gives 13 and -12.5 gives -12, because Math.round rounds half up.
        return Math.round(this.getLayoutX());
    }

    public int getScreenY() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048618, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Same rounding as getScreenX, applied to getLayoutY: 7.49 gives 7 and 7.5 gives 8.
        return Math.round(this.getLayoutY());
    }

    public LayoutDirection getStyleDirection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048619, this);
            if (result != null) {
                return (LayoutDirection) result.objValue;
            }
        }
        throw null;
    }

    public float getStyleHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048620, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getStyleMaxHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048621, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getStyleMaxWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048622, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getStyleMinHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048623, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getStyleMinWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048624, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public float getStyleWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048625, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        throw null;
    }

    public ThemedContext getThemedContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048626, this);
            if (result != null) {
                return (ThemedContext) result.objValue;
            }
        }
        // This fails until setThemedContext has been called.
        return (ThemedContext) Assertions.assertNotNull(mThemedContext);
    }

    public int getTotalNativeChildren() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048627, this);
            if (result != null) {
                return result.intValue;
            }
        }
        throw null;
    }

    public final String getViewClass() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048628, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // This fails until setViewClassName has been called, and getHierarchyInfo and isRootNode
        // depend on it.
        return (String) Assertions.assertNotNull(this.mViewClassName);
    }

    public Object getViewState(String key, Class type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048629, this, key, type);
            if (result != null) {
                return result.objValue;
            }
        }
        // The type argument is not used for lookup or casting, so the caller must cast the stored
        // value.
        return mViewState.get(key);
    }

    public Integer getWidthMeasureSpec() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048630, this);
            if (result != null) {
                return (Integer) result.objValue;
            }
        }
        return mWidthMeasureSpec;
    }

    public boolean hasNewLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048631, this);
            if (result != null) {
                // Boolean results are read from booleanValue.
                return result.booleanValue;
            }
        }
        throw null;
    }

    public boolean hasUnseenUpdates() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048632, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    public final boolean hasUpdates() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048633, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    public int indexOf(ReactShadowNode child) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048635, this, child);
            if (result != null) {
                return result.intValue;
            }
        }
        throw null;
    }

    public int indexOfNativeChild(ReactShadowNode nativeChild) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048636, this, nativeChild);
            if (result != null) {
                return result.intValue;
            }
        }
        // Like removeNativeChildAt, this requires that a native child was added at least once. It
        // returns -1 when the node is not a native child here.
        Assertions.assertNotNull(mNativeChildren);
        // ArrayList.indexOf uses equals and returns the first match, so a node listed twice
        // reports its lower index.
        return mNativeChildren.indexOf(nativeChild);
    }

    public void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048637, this) == null) {
            throw null;
        }
    }

    public boolean isDirty() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048638, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    /**
     * Read by addNativeChildAt, which rejects layout-only nodes, and by getNativeOffsetForChild,
     * which expands a layout-only sibling into its native children.
     */
    public boolean isLayoutOnly() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048639, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    public boolean isMeasureDefined() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048640, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    /**
     * @return whether or not this node is the root of the layout tree.
     */
    public boolean isRootNode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048641, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // getViewClass asserts a non-null class name, so asking an unnamed node fails instead of
        // returning false.
        return ROOT.equals(getViewClass());
    }

    public boolean isShouldFillRootHeight() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048642, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isShouldFillRootHeight;
    }

    public boolean isShouldFillRootWidth() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048643, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return isShouldFillRootWidth;
    }

    public boolean isTextNode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048644, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    public void markLayoutSeen() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048647, this) == null) {
            throw null;
        }
    }

    public final void markUpdateSeen() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048648, this) == null) {
            throw null;
        }
    }

    public void markUpdated() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048649, this) == null) {
            throw null;
        }
    }

    public void removeAllChildren() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048656, this) == null) {
            throw null;
        }
    }

    public void removeAllNativeChildren() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048657, this) == null) {
            // With no native children ever added this is a no-op.
            if (mNativeChildren != null) {
                // Every back-link is cleared before the list is emptied, so no former child still
                // points at this node as its native parent.
                for (int i = mNativeChildren.size() - 1; i >= 0; i--) {
                    ((ReactShadowNode) mNativeChildren.get(i)).mNativeParent = null;
                }
                // clear keeps the list object, so getNativeChildCount then reports 0 and a later
                // addNativeChildAt reuses the list instead of creating one.
                mNativeChildren.clear();
            }
        }
    }

    public ReactShadowNode removeChildAt(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048658, this, i);
            if (result != null) {
                return (ReactShadowNode) result.objValue;
            }
        }
        throw null;
    }

    public ReactShadowNode removeNativeChildAt(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048659, this, i);
            if (result != null) {
                return (ReactShadowNode) result.objValue;
            }
        }
        // This fails if no native child was ever added. An index outside the list throws
        // IndexOutOfBoundsException from ArrayList.remove.
        Assertions.assertNotNull(mNativeChildren);
        // remove(int) shifts later entries down; removing index 0 from [A, B, C] returns A and
        // leaves [B, C].
        ReactShadowNode nativeChild = (ReactShadowNode) mNativeChildren.remove(i);
        // The removed child loses its back-link, so it can be attached to another native parent.
        nativeChild.mNativeParent = null;
        // The returned child has no native parent any more, so addNativeChildAt can attach it to
        // this or another node.
        return nativeChild;
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048660, this) == null) {
            throw null;
        }
    }

    public void saveViewState(Map map) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048661, this, map) == null) {
            // Entries are merged, later values overwrite equal keys, and nothing is ever removed.
            // A null map throws NullPointerException.
            mViewState.putAll(map);
        }
    }

    public void setAlignContent(LayoutAlign alignContent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048662, this, alignContent) == null) {
            throw null;
        }
    }

    public void setAlignItems(LayoutAlign alignItems) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048663, this, alignItems) == null) {
            throw null;
        }
    }

    public void setAlignSelf(LayoutAlign alignSelf) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048664, this, alignSelf) == null) {
            throw null;
        }
    }

    public void setBaselineFunction(LayoutBaselineFunction baselineFunction) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048665, this, baselineFunction) == null) {
            throw null;
        }
    }

    public void setBorder(int edgeSpacing, float borderWidth) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048666, this, new Object[]{edgeSpacing, borderWidth}) == null) {
            throw null;
        }
    }

    public void setData(Object data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048667, this, data) == null) {
            throw null;
        }
    }

    /**
     * Records a fallback padding for one edge; an explicit value set through setPadding for the
     * same edge stays in mPadding untouched.
     */
    public void setDefaultPadding(int edgeSpacing, float padding) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048668, this, new Object[]{edgeSpacing, padding}) == null) {
            // Default padding goes into its own EdgeValues and never overwrites an explicit value
            // in mPadding.
            mDefaultPadding.set(edgeSpacing, padding);
            updatePadding();
        }
    }

    public void setDirection(LayoutDirection direction) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048669, this, direction) == null) {
            throw null;
        }
    }

    public void setDisplay(LayoutDisplay display) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048670, this, display) == null) {
            throw null;
        }
    }

    public void setFlex(float flex) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048671, this, flex) == null) {
            throw null;
        }
    }

    public void setFlexBasis(float flex) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048672, this, flex) == null) {
            throw null;
        }
    }

    public void setFlexBasisAuto() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048673, this) == null) {
            throw null;
        }
    }

    public void setFlexBasisPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048674, this, percent) == null) {
            throw null;
        }
    }

    public void setFlexDirection(LayoutFlexDirection flexDirection) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048675, this, flexDirection) == null) {
            throw null;
        }
    }

    public void setFlexGrow(float flexGrow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048676, this, flexGrow) == null) {
            throw null;
        }
    }

    public void setFlexShrink(float flexShrink) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048677, this, flexShrink) == null) {
            throw null;
        }
    }

    public void setFlexWrap(LayoutWrap flexWrap) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048678, this, flexWrap) == null) {
            throw null;
        }
    }

    public void setIsLayoutOnly(boolean isLayoutOnly) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048679, this, isLayoutOnly) == null) {
            // Native offsets and the native parent links depend on whether a node is layout-only
            // (see getNativeOffsetForChild). The node must therefore be fully detached, with no
            // parent, no native parent and no native children, before the flag can change.
            Assertions.assertCondition(getParent() == null, "Must remove from no opt parent first");
            Assertions.assertCondition(mNativeParent == null, "Must remove from native parent first");
            // getNativeChildCount gives 0 both for a list never created and for one emptied by
            // removals, so either state passes.
            Assertions.assertCondition(getNativeChildCount() == 0, "Must remove all native children first");
            throw null;
        }
    }

    public void setIsTextNode(boolean isTextNode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048680, this, isTextNode) == null) {
            throw null;
        }
    }

    public void setJustifyContent(LayoutJustify justifyContent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048681, this, justifyContent) == null) {
            throw null;
        }
    }

    public void setMargin(int edgeSpacing, float margin) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048682, this, new Object[]{edgeSpacing, margin}) == null) {
            throw null;
        }
    }

    public void setMarginAuto(int edgeSpacing) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048683, this, edgeSpacing) == null) {
            throw null;
        }
    }

    public void setMarginPercent(int edgeSpacing, float margin) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048684, this, new Object[]{edgeSpacing, margin}) == null) {
            throw null;
        }
    }

    public void setMeasureFunction(MeasureFunction measureFunction) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048685, this, measureFunction) == null) {
            throw null;
        }
    }

    /**
     * Integer.MIN_VALUE (INVALID_NODE_SIZE) means "keep the previous spec" for that axis. Each
     * axis updates independently, and the getters return null until a valid spec has been stored
     * at least once.
     */
    public void setMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeII(1048686, this, widthMeasureSpec, heightMeasureSpec) == null) {
            // Both incoming values are logged, sentinels included, before any filtering.
            Logger2.d(TAG, "setMeasureSpecs w: ", widthMeasureSpec, " h: ", heightMeasureSpec);

            // 对measure spec进行保存
            if (widthMeasureSpec != INVALID_NODE_SIZE) {
                // Autoboxing stores the int as an Integer; setMeasureSpecs(500, Integer.MIN_VALUE)
                // sets the width spec to 500 and leaves the height spec as it was, which may still
                // be null.
                mWidthMeasureSpec = widthMeasureSpec;
            }

            if (heightMeasureSpec != INVALID_NODE_SIZE) {
                mHeightMeasureSpec = heightMeasureSpec;
            }
        }
    }

    public void setOverflow(LayoutOverflow overflow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048687, this, overflow) == null) {
            throw null;
        }
    }

    /**
     * Writes an absolute value for one edge and leaves mPaddingIsPercent as it was, so an edge
     * earlier marked by setPaddingPercent keeps its percent mark.
     */
    public void setPadding(int edgeSpacing, float padding) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048688, this, new Object[]{edgeSpacing, padding}) == null) {
            // The stored value is written before the padding is recomputed, so updatePadding
            // always sees the new edge.
            mPadding.set(edgeSpacing, padding);
            updatePadding();
        }
    }

    public void setPaddingPercent(int edgeSpacing, float padding) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048689, this, new Object[]{edgeSpacing, padding}) == null) {
            // Value and flag go together: edge 1 with a defined value such as 50 stores 50 and
            // marks edge 1 as percent, while edge 1 with an undefined value stores that value and
            // clears the mark.
            mPadding.set(edgeSpacing, padding);
            // The percent flag follows whether the value is defined. Passing an undefined value
            // clears the percent mark for that edge as well as the value.
            mPaddingIsPercent[edgeSpacing] = !FloatUtils.isUndefined(padding);
            updatePadding();
        }
    }

    public void setPosition(int edgeSpacing, float position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048690, this, new Object[]{edgeSpacing, position}) == null) {
            // While mFreezePosition is true, position updates are ignored entirely, with no error.
            if (!mFreezePosition) {
                throw null;
            }
        }
    }

    public void setPositionPercent(int edgeSpacing, float position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048691, this, new Object[]{edgeSpacing, position}) == null) {
            throw null;
        }
    }

    public void setPositionType(LayoutPositionType positionType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048692, this, positionType) == null) {
            // While mFreezePosition is true, the position type is also frozen and the call is
            // ignored.
            if (!mFreezePosition) {
                throw null;
            }
        }
    }

    /**
     * Changes only the id that getReactTag returns and that the error message and the dump use; no
     * child or native list is touched.
     */
    public void setReactTag(int reactTag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048693, this, reactTag) == null) {
            this.mReactTag = reactTag;
        }
    }

    /**
     * Stores the reference as given; passing null makes getRootNode fail again.
     */
    public final void setRootNode(ReactShadowNode rootNode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048694, this, rootNode) == null) {
            this.mRootNode = rootNode;
        }
    }

    public void setShouldFillRootHeight(boolean bShouldFillRootHeight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048695, this, bShouldFillRootHeight) == null) {
            isShouldFillRootHeight = bShouldFillRootHeight;
        }
    }

    public void setShouldFillRootWidth(boolean bShouldFillRootWidth) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048696, this, bShouldFillRootWidth) == null) {
            isShouldFillRootWidth = bShouldFillRootWidth;
        }
    }

    /**
     * Turning this off does not clear mLayoutHasChanged, so a change that arrived meanwhile is
     * still reported once it is turned back on.
     */
    public void setShouldNotifyOnLayout(boolean shouldNotifyOnLayout) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048697, this, shouldNotifyOnLayout) == null) {
            this.mShouldNotifyOnLayout = shouldNotifyOnLayout;
        }
    }

    public void setStyleAspectRatio(float aspectRatio) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048698, this, aspectRatio) == null) {
            throw null;
        }
    }

    public void setStyleHeight(float height) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048699, this, height) == null) {
            throw null;
        }
    }

    public void setStyleHeightAuto() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048700, this) == null) {
            throw null;
        }
    }

    public void setStyleHeightPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048701, this, percent) == null) {
            throw null;
        }
    }

    public void setStyleMaxHeight(float maxHeight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048702, this, maxHeight) == null) {
            throw null;
        }
    }

    public void setStyleMaxHeightPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048703, this, percent) == null) {
            throw null;
        }
    }

    public void setStyleMaxWidth(float maxWidth) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048704, this, maxWidth) == null) {
            throw null;
        }
    }

    public void setStyleMaxWidthPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048705, this, percent) == null) {
            throw null;
        }
    }

    public void setStyleMinHeight(float minHeight) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048706, this, minHeight) == null) {
            throw null;
        }
    }

    public void setStyleMinHeightPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048707, this, percent) == null) {
            throw null;
        }
    }

    public void setStyleMinWidth(float minWidth) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048708, this, minWidth) == null) {
            throw null;
        }
    }

    public void setStyleMinWidthPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048709, this, percent) == null) {
            throw null;
        }
    }

    public void setStyleWidth(float width) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048710, this, width) == null) {
            throw null;
        }
    }

    public void setStyleWidthAuto() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048711, this) == null) {
            throw null;
        }
    }

    public void setStyleWidthPercent(float percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeF(1048712, this, percent) == null) {
            throw null;
        }
    }

    public void setThemedContext(ThemedContext themedContext) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048713, this, themedContext) == null) {
            this.mThemedContext = themedContext;
        }
    }

    /**
     * Passing null brings back the empty-list results of checkAndDoTransition and
     * getDoTransitionProps.
     */
    public void setTransition(Transition2 transition) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048714, this, transition) == null) {
            this.mTransition = transition;
        }
    }

    /**
     * Giving the name "Root" makes isRootNode return true for this node.
     */
    public final void setViewClassName(String viewClassName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048715, this, viewClassName) == null) {
            this.mViewClassName = viewClassName;
        }
    }

    public void setWrap(LayoutWrap wrap) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048716, this, wrap) == null) {
            throw null;
        }
    }

    /**
     * For a node with mCellNodeTag 7 and a pending change, a call with inCell false returns false
     * and leaves the flag set, and a later call with inCell true returns true and clears it.
     */
    public boolean shouldNotifyOnLayoutAndResetFlag(boolean inCell) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeZ(1048717, this, inCell);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Each condition short-circuits, so the compareAndSet runs only for a listener that wants
        // notification and whose inCell matches the node's cell membership (mCellNodeTag != 0).
        // Only that matching caller consumes the change flag. Any layout change then yields true
        // at most once; later calls return false until mLayoutHasChanged is set to true again.
        return mShouldNotifyOnLayout && inCell == (mCellNodeTag != 0) && mLayoutHasChanged.compareAndSet(true, false);
    }

    public List themePropKeys() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048718, this);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        // A new list is returned on each call, starting with backgroundColor as the one
        // theme-dependent key.
        List super_propKeys = new ArrayList();
        super_propKeys.add("backgroundColor");

        return super_propKeys;
    }

    /**
     * Equivalent to the two-argument form with a null list: props are applied and then
     * onAfterUpdateTransaction runs.
     */
    public final void updateProperties(NodeProps props) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048719, this, props) == null) {
            // onAfterUpdateTransaction runs after every props update, whatever the transition
            // list, so overrides can react once per batch.
            ActionClickListener.updateProps(this, props, null);
            // The hook runs only after updateProps returns normally; an exception thrown there
            // skips it.
            onAfterUpdateTransaction();
        }
    }

    /**
     * The given props is changed in dark mode or reuse prop for theme should update in DOM
     *
     * @param props props should update in node
     */
    public final void updatePropertiesForThemeChange(NodeProps props) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048721, this, props) == null) {
            // Theme-only updates end with the same onAfterUpdateTransaction hook as ordinary
            // updates.
            ActionClickListener.updateThemeProps(this, props);
            // updateThemeProps takes no transition list, unlike the updateProps calls in the two
            // updateProperties overloads.
            onAfterUpdateTransaction();
        }
    }

    public boolean valuesEqual(float f1, float f2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048722, this, new Object[]{f1, f2});
            if (result != null) {
                return result.booleanValue;
            }
        }
        throw null;
    }

    /**
     * The list is passed to ActionClickListener.updateProps unchanged, null included.
     */
    public final void updateProperties(NodeProps props, List list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048720, this, props, list) == null) {
            ActionClickListener.updateProps(this, props, list);
            onAfterUpdateTransaction();
        }
    }

    public boolean hoistNativeChildren() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048634, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // By default a node does not hoist native children and is neither virtual nor a virtual
        // anchor.
        return false;
    }

    public boolean isVirtual() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048645, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    public boolean isVirtualAnchor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048646, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    /**
     * Empty hooks: without an interceptor result these callbacks do nothing here.
     */
    public void onAfterUpdateTransaction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048650, this) == null) {
        }
    }

    public void onBeforeLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048651, this) == null) {
        }
    }

    public void onCollectExtraUpdates(UpdateCollector collector) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048652, this, collector) == null) {
        }
    }

    public void onCollectExtraUpdatesForNative() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048653, this) == null) {
        }
    }

    public void onCreateChild(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048654, this, i) == null) {
        }
    }

    public void onLayoutUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048655, this) == null) {
        }
    }
}
