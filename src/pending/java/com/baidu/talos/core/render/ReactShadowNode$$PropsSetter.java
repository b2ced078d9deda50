/*
 * Implements PropertySetter for ReactShadowNode without logic of its own: each member first reads
 * the static $ic hook and, when it is set, passes the call and its arguments to it under a fixed
 * int id. When $ic is null, construction finishes normally and both methods return without
 * touching the map or node.
 */
package com.baidu.talos.core.render;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

import r60.NodeProps;

public class ReactShadowNode$$PropsSetter implements PropertySetter {
    /**
     * Static, so one hook serves every instance and is read afresh on each call.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ReactShadowNode$$PropsSetter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the returned flag means the hook ran the constructor body itself, so this
            // constructor returns at once.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void getProperties(Map map) {
        Interceptable interceptable = $ic;
        // Both outcomes lead to the same empty branch, so the map holds only what the hook put
        // there.
        if (interceptable == null || interceptable.invokeL(1048576, this, map) == null) {
        }
    }

    public void setProperty(ReactShadowNode node, String name, NodeProps props) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048577, this, node, name, props) == null) {
        }
    }
}
