package app.resources3;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The app's resources with a skin laid over them: a colour or drawable that the current skin
 * defines under the same type and name, in the skin's own package, is taken from the skin,
 * everything else from the base.
 */
public class SkinResources extends Resources {
    private final Resources base;
    private ResourceSource source;

    public SkinResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }

    public void setSource(ResourceSource source) {
        this.source = source;
    }

    /** Drops the skin, so every value comes from the base again. */
    public void reset() {
        source = null;
    }

    /** The skin's id for the base resource id, or 0 when the skin has no such resource. */
    private int skinId(int id) {
        ResourceSource current = source;
        if (current == null || current.resources == null) {
            return 0;
        }
        try {
            return current.resources.getIdentifier(base.getResourceEntryName(id),
                    base.getResourceTypeName(id), current.packageName);
        } catch (NotFoundException e) {
            return 0;
        }
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        int skin = skinId(id);
        return skin != 0 ? source.resources.getColor(skin, null) : base.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        int skin = skinId(id);
        return skin != 0 ? source.resources.getColorStateList(skin, null) : base.getColorStateList(id, theme);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        int skin = skinId(id);
        return skin != 0 ? source.resources.getDrawable(skin, null) : base.getDrawable(id, theme);
    }
}
