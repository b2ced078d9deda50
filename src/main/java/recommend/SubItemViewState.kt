package recommend

import android.view.View

class SubItemViewState(
    val avatar: String,
    val mainTitle: String,
    val subTitle: String,
    val clickListener: View.OnClickListener
) {


    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "BiserialRecommendSubItemViewState(avatar=$avatar, mainTitle=$mainTitle, subTitle=$subTitle, clickListener=$clickListener)"
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Result is ((avatar·31 + mainTitle)·31 + subTitle)·31 + clickListener, and Int overflow
        // wraps silently.
        var result: Int = avatar.hashCode()
        result = 31 * result + mainTitle.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + clickListener.hashCode()
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one. Implementations must fulfil the following
     * requirements:
     *
     *  * Reflexive: for any reference value `x`, `x.equals(x)` should return
     * true.
     *  * Symmetric: for any reference values `x` and `y`, `x.equals(y)`
     * should return true if and only if `y.equals(x)` returns true.
     *  * Transitive: for any reference values `x`, `y`, and `z`, if
     * `x.equals(y)` returns true and `y.equals(z)` returns true, then
     * `x.equals(z)` should return true.
     *  * Consistent: for any reference values `x` and `y`, multiple invocations of
     * `x.equals(y)` consistently return true or consistently return false, provided no
     * information used in `equals` comparisons on the objects is modified.
     *  * Never equal to `null`: for any reference value `x`, `x.equals(null)`
     * should return false.
     */
    override fun equals(other: Any?): Boolean {
        // Same-instance shortcut before the four field comparisons.
        if (this === other) return true
        if (other !is SubItemViewState) return false

        if (avatar != other.avatar) return false
        if (mainTitle != other.mainTitle) return false
        if (subTitle != other.subTitle) return false
        // The listener takes part in equality, so states with identical text but different
        // listener objects differ unless the listener type overrides equals.
        if (clickListener != other.clickListener) return false

        return true
    }
}
