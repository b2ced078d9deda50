/*
 * Holds a timestamp and an x, y position as a value key whose equality and hash use all three
 * fields. Every constructor and method first consults the static Titan interceptor $ic, and a
 * result from it replaces the normal body.
 */
package app.animview;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Objects;

public class TimedKey {
    /**
     * When non-null, each method offers its call here first; a non-null InterceptResult is
     * returned in place of the method's own result.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public long timestamp;
    /**
     * The fields are public and mutable, so changing one after the key is placed in a hash
     * collection changes its hash.
     */
    public int x;
    public int y;

    public TimedKey(long timestamp, int x, int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[3];
            context.initArgs = args;
            args[0] = timestamp;
            args[1] = x;
            args[2] = y;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 0 of the returned flag is set, the interceptor runs the constructor body
            // and the field assignments below are skipped.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, obj);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // An exact class check, so an instance of a subclass never equals a plain TimedKey.
            if (this.getClass() != obj.getClass()) {
                return false;
            }
            TimedKey key = (TimedKey) obj;
            return this.x == key.x && this.timestamp == key.timestamp && this.y == key.y;
        }

        return false;
    }

    @Override
    public int hashCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Hashes the same three fields that equals compares, so equal keys always produce equal
        // hashes.
        return Objects.hash(this.x, this.timestamp, this.y);
    }
}
