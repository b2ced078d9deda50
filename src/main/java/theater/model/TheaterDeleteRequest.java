/*
 * Value holder for a delete request that names a character and a theater by integer id. The
 * constructor stores both ids, and toMap turns them into request parameters. equals, hashCode and
 * toString are all derived from the same two fields. Every method first lets an installed
 * interceptor answer and returns its result instead when it gives one.
 */
package theater.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TheaterDeleteRequest {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Public and mutable, so changing either id after the object is placed in a hash-based
     * collection changes its hashCode and can make it unfindable there.
     */
    public int characterId;
    public int theaterId;

    public TheaterDeleteRequest(int characterId, int theaterId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // The ids are boxed into initArgs so that an interceptor taking over construction can
            // read the arguments.
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = characterId;
            args[1] = theaterId;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 is set, the interceptor runs the constructor body and these assignments
            // are skipped, so both fields keep their default of 0.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.characterId = characterId;
        this.theaterId = theaterId;
    }

    /**
     * 小剧场删除请求参数
     */
    public final Map<String, Object> toMap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048576, this);
            if (interceptResult != null) {
                return (Map<String, Object>) interceptResult.objValue;
            }
        }
        // Keys match the field names and values are boxed Integers, so characterId 5 and theaterId
        // 12 give {characterId=5, theaterId=12}.
        return MapsKt.mapOf(
                TuplesKt.to("characterId", Integer.valueOf(this.characterId)),
                TuplesKt.to("theaterId", Integer.valueOf(this.theaterId))
        );
    }

    @Override
    public boolean equals(Object other) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048577, this, other);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Equal only to another TheaterDeleteRequest with both ids the same; null fails the
        // instanceof check and yields false.
        if (this == other) {
            return true;
        } else if (!(other instanceof TheaterDeleteRequest)) {
            return false;
        } else {
            TheaterDeleteRequest theaterDeleteReq = (TheaterDeleteRequest)other;
            if (this.characterId != theaterDeleteReq.characterId) {
                return false;
            } else {
                return this.theaterId == theaterDeleteReq.theaterId;
            }
        }
    }

    @Override
    public int hashCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048578, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        // Integer.hashCode returns the value itself, so characterId 1 and theaterId 2 hash to 1 *
        // 31 + 2 = 33, and overflow simply wraps.
        int result = Integer.hashCode(this.characterId);
        return result * 31 + Integer.hashCode(this.theaterId);
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048579, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        return "TheaterDeleteReqModel(characterId=" + this.characterId + ", theaterId=" + this.theaterId + ")";
    }
}
