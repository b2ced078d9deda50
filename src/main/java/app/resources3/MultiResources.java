/*
 * Routes resource lookups by id across a stack of added ResourceSource objects before falling back
 * to the superclass. Each getter asks resourcesFor which Resources should serve the id and calls
 * the same method on it. If that call throws NotFoundException, the getter reports it through
 * onNotFound and then defers to the superclass. resourcesFor consults an LRU cache keyed by id,
 * and on a miss lets findSource probe the sources in deque order; addSource and reset change the
 * stack and empty the cache. Every method first offers the call to the static $ic hook, and a
 * non-null result from it replaces the method's own body.
 */
package app.resources3;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.util.TypedValue;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Iterator;

public class MultiResources extends ResourcesBase {
    /**
     * Static hook consulted at the top of every method; while it is null, each method simply runs
     * its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Stack of added sources. addSource pushes onto the head, and both findSource and
     * getIdentifier iterate from the head, so the most recently added source is asked first.
     * Example: adding A then B gives [B, A], and an id that both know is served by B.
     */
    public ArrayDeque<ResourceSource> sources = new ArrayDeque<>();
    /**
     * Maps a resource id to the Resources chosen for it, holding at most 2048 entries because
     * LruCache counts each entry as one by default; the least recently used id is dropped first.
     * Entries can point at baseResources, which records that no source knew the id.
     */
    public LruCache<Integer, Resources> cache = new LruCache<>(2048);

    /**
     * The sources deque and cache are assigned by their field initializers right after
     * super(resources) returns, so they already exist when the hook below runs.
     */
    public MultiResources(Resources resources) {
        super(resources);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{resources};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the hook sets the lowest bit of the flag, it runs the rest of construction
            // itself through invokeInitBody and the constructor returns early.
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Drops every source and every cached mapping together; clearing only the deque would leave
     * ids mapped to Resources objects that are no longer in the stack.
     */
    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            this.sources.clear();
            this.cache.evictAll();
        }
    }

    /**
     * Finds the first valid source, counting from the head of the deque, whose Resources can name
     * the id; getResourceEntryName acts as an existence probe that throws NotFoundException for
     * unknown ids. Returns null when the deque is empty or no valid source knows the id. Nothing
     * is cached here, because resourcesFor stores the outcome.
     */
    public final Resources findSource(int id) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        // A non-null hook result supplies the Resources directly and no source is probed.
        if (!(interceptable == null || (result = interceptable.invokeI(1048577, this, id)) == null)) {
            return (Resources) result.objValue;
        }
        Iterator<ResourceSource> it = this.sources.iterator();
        while (it.hasNext()) {
            ResourceSource source = it.next();
            // Sources whose isValid is false are skipped without being probed.
            if (source.isValid()) {
                try {
                    source.resources.getResourceEntryName(id);
                    return source.resources;
                } catch (NotFoundException e) {
                    // A miss in one source is reported, and the search moves on to the next source
                    // instead of failing.
                    onNotFound(e, id);
                    continue;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the Resources the getters use. It returns null when the deque is empty, so callers
     * go straight to the superclass; otherwise it returns a cached choice, findSource's answer, or
     * baseResources when findSource finds nothing. Example: with sources [B, A] and id 42 known
     * only to A, the first call probes B, fails, finds A and caches 42 to A; later calls for 42
     * hit the cache without probing.
     */
    public final Resources resourcesFor(int id) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048578, this, id)) == null)) {
            return (Resources) result.objValue;
        }
        // Checked before the cache so that, with no sources, every lookup skips straight to the
        // superclass rather than being routed through baseResources.
        if (this.sources.isEmpty()) {
            return null;
        }
        Resources resources = this.cache.get(Integer.valueOf(id));
        if (resources != null) {
            return resources;
        }
        resources = findSource(id);
        if (resources == null) {
            // no added source knows this id, remember the base resources for it
            resources = baseResources;
        }
        // Misses are cached too, as baseResources, so a repeated unknown id does not re-probe
        // every source until the next addSource or reset.
        this.cache.put(Integer.valueOf(id), resources);
        return resources;
    }

    /**
     * Ignores null sources, invalid sources and ones already present, since contains compares with
     * equals. A new source goes to the head so it takes priority. The whole cache is evicted
     * because ids mapped earlier, including those mapped to baseResources, might now belong to
     * this source.
     */
    public void addSource(ResourceSource source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, source) == null) {
            if (source != null && source.isValid() && !this.sources.contains(source)) {
                // push inserts at the head of the deque, unlike ArrayDeque.add, which appends at
                // the tail; head insertion is what gives the newest source priority.
                this.sources.push(source);
                this.cache.evictAll();
            }
        }
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        // A non-null hook result returns its booleanValue in place of the lookup.
        if (!(interceptable == null || (result = interceptable.invokeI(1048582, this, id)) == null)) {
            return result.booleanValue;
        }
        // Pattern shared by every getter below. When resourcesFor gives null, the call goes
        // directly to the superclass. When the chosen Resources throws NotFoundException, the
        // failure goes to onNotFound and the superclass is tried next; the cached choice for the
        // id is left as it was.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getBoolean(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        // Reached when there are no sources or the chosen Resources lacked the id; a
        // NotFoundException thrown here propagates to the caller.
        return super.getBoolean(id);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048583, this, id)) == null)) {
            return result.intValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getColor(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getColor(id);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIL(1048584, this, id, theme)) == null)) {
            return result.intValue;
        }
        // The theme is passed unchanged to the chosen Resources and, on fallback, to the
        // superclass; only the id decides which Resources is used.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getColor(id, theme);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getColor(id, theme);
    }

    @Override
    @Deprecated
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048585, this, id)) == null)) {
            return (ColorStateList) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getColorStateList(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getColorStateList(id);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIL(1048586, this, id, theme)) == null)) {
            return (ColorStateList) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getColorStateList(id, theme);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getColorStateList(id, theme);
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048588, this, id)) == null)) {
            return result.floatValue;
        }
        // Unit conversion uses the display metrics of whichever Resources answers: the chosen one,
        // or the superclass on fallback.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDimension(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048589, this, id)) == null)) {
            return result.intValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDimensionPixelOffset(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048590, this, id)) == null)) {
            return result.intValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDimensionPixelSize(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDimensionPixelSize(id);
    }

    @Override
    @Deprecated
    public Drawable getDrawable(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048592, this, id)) == null)) {
            return (Drawable) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDrawable(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDrawable(id);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIL(1048593, this, id, theme)) == null)) {
            return (Drawable) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDrawable(id, theme);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDrawable(id, theme);
    }

    @Override
    @Deprecated
    public Drawable getDrawableForDensity(int id, int depth) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeII(1048594, this, id, depth)) == null)) {
            return (Drawable) result.objValue;
        }
        // depth is forwarded unchanged as the density argument to the chosen Resources and to the
        // superclass; the id alone selects the source.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDrawableForDensity(id, depth);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDrawableForDensity(id, depth);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int depth, Theme theme) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIIL(1048595, this, id, depth, theme)) == null)) {
            return (Drawable) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getDrawableForDensity(id, depth, theme);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getDrawableForDensity(id, depth, theme);
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIII(1048596, this, id, base, pbase)) == null)) {
            return result.floatValue;
        }
        // base and pbase are forwarded unchanged; the id alone selects which Resources computes
        // the fraction.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getFraction(id, base, pbase);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getFraction(id, base, pbase);
    }

    /**
     * Resolves a name to an id without the cache or resourcesFor. The valid sources are asked from
     * the head of the deque, and the first non-zero id wins, because getIdentifier returns 0 for
     * an unknown name. The superclass answers only when every source gives 0 or the deque is
     * empty.
     */
    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeLLL(1048597, this, name, defType, defPackage)) == null)) {
            return result.intValue;
        }
        Iterator<ResourceSource> it = this.sources.iterator();
        while (it.hasNext()) {
            ResourceSource source = it.next();
            if (source.isValid()) {
                try {
                    int id = source.resources.getIdentifier(name, defType, defPackage);
                    if (id != 0) {
                        return id;
                    }
                } catch (NotFoundException exc) {
                    // A failing source is logged and skipped rather than ending the search.
                    exc.printStackTrace();
                }
            }
        }
        return super.getIdentifier(name, defType, defPackage);
    }

    @Override
    public int[] getIntArray(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048598, this, id)) == null)) {
            return (int[]) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getIntArray(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getIntArray(id);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048599, this, id)) == null)) {
            return result.intValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getInteger(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getInteger(id);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeII(1048602, this, id, quantity)) == null)) {
            return (String) result.objValue;
        }
        // quantity picks the plural form inside whichever Resources is chosen; the choice itself
        // depends only on the id.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getQuantityString(id, quantity);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getQuantityString(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIIL(1048603, this, id, quantity, formatArgs)) == null)) {
            return (String) result.objValue;
        }
        // formatArgs are applied by the chosen Resources after it has picked the plural form.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getQuantityString(id, quantity, formatArgs);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeII(1048604, this, id, quantity)) == null)) {
            return (CharSequence) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getQuantityText(id, quantity);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getQuantityText(id, quantity);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048609, this, id)) == null)) {
            return (String) result.objValue;
        }
        // A string comes from the first source that knows the id, so a source pushed later
        // overrides the same id in a source pushed earlier.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getString(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIL(1048610, this, id, formatArgs)) == null)) {
            return (String) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getString(id, formatArgs);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getString(id, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048611, this, id)) == null)) {
            return (String[]) result.objValue;
        }
        // The whole array comes from one Resources; entries are never merged across sources.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getStringArray(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048612, this, id)) == null)) {
            return (CharSequence) result.objValue;
        }
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getText(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIL(1048613, this, id, def)) == null)) {
            return (CharSequence) result.objValue;
        }
        // def is forwarded as given to both the chosen Resources and the superclass fallback.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getText(id, def);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getText(id, def);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048614, this, id)) == null)) {
            return (CharSequence[]) result.objValue;
        }
        // As with getStringArray, the array is taken whole from a single Resources.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.getTextArray(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.getTextArray(id);
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048621, this, id)) == null)) {
            return (InputStream) result.objValue;
        }
        // The caller owns the returned stream and must close it, whichever Resources opened it.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.openRawResource(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.openRawResource(id);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeIL(1048622, this, id, value)) == null)) {
            return (InputStream) result.objValue;
        }
        // value is forwarded as the TypedValue the chosen Resources uses during the lookup, so on
        // fallback the superclass receives the same object.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.openRawResource(id, value);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.openRawResource(id, value);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (!(interceptable == null || (result = interceptable.invokeI(1048623, this, id)) == null)) {
            return (AssetFileDescriptor) result.objValue;
        }
        // The caller owns the returned descriptor and must close it.
        Resources r = resourcesFor(id);
        if (r != null) {
            try {
                return r.openRawResourceFd(id);
            } catch (NotFoundException e) {
                onNotFound(e, id);
            }
        }
        return super.openRawResourceFd(id);
    }

    // Hook for lookups that failed in an added source; does nothing by default.
    public final void onNotFound(NotFoundException exc, int id) {
        Interceptable interceptable = $ic;
        // Only the hook check runs here; an installed hook receives each miss's exception together
        // with its id.
        if (interceptable == null || interceptable.invokeLI(1048579, this, exc, id) == null) {
        }
    }
}
