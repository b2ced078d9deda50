/*
 * Holds the AAID, OAID and VAID strings, the limited and support flags and a status code for an
 * IdSupplier, keeping each in a public field behind a plain setter and a matching getter. Every
 * method first consults the static Titan Interceptable $ic. When $ic is set and returns a non-null
 * result, that result replaces the method's own body: a getter returns the intercepted value, and
 * a setter leaves its field untouched. Subclasses inherit the constructor, which keeps the
 * application context and starts the status code at -200.
 */
package oaid;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Declared abstract, so only subclasses are created, yet all twelve IdSupplier methods are
 * implemented here.
 */
public abstract class AbstractIdSupplier implements IdSupplier {
    /**
     * Per-instance field storage for the Titan runtime, marked transient so default Java
     * serialization leaves it out.
     */
    public transient FieldHolder $fh;
    public String aaid;
    public Context context;
    public boolean limited;
    public String oaid;
    public boolean support;
    public int statusCode;
    public String vaid;
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    public static Interceptable $ic;

    @Override
    public void setVAID(String vaid) {
        Interceptable interceptable = $ic;
        // The write happens only when there is no interceptor or the interceptor returns null for
        // this method's id. A non-null result skips the assignment, and vaid keeps its old value.
        if (interceptable == null || interceptable.invokeL(1048576, this, vaid) == null) {
            this.vaid = vaid;
        }
    }

    @Override
    public boolean isLimited() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        // A non-null intercept result ends the getter with its booleanValue instead of reading the
        // field.
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.limited;
    }

    @Override
    public void setStatusCode(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048578, this, statusCode) == null) {
            this.statusCode = statusCode;
        }
    }

    @Override
    public void setSupport(boolean support) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048579, this, support) == null) {
            this.support = support;
        }
    }

    @Override
    public void setAAID(String aaid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, aaid) == null) {
            this.aaid = aaid;
        }
    }

    @Override
    public void setOAID(String oaid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, oaid) == null) {
            this.oaid = oaid;
        }
    }

    @Override
    public void setLimited(boolean limited) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048582, this, limited) == null) {
            this.limited = limited;
        }
    }

    @Override
    public String getAAID() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.aaid;
    }

    @Override
    public String getOAID() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048584, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.oaid;
    }

    @Override
    public int getStatusCode() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048585, this)) != null) {
            return invokeV.intValue;
        }
        return this.statusCode;
    }

    @Override
    public String getVAID() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048586, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.vaid;
    }

    @Override
    public boolean isSupport() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048587, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.support;
    }

    public AbstractIdSupplier(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            newInitContext.initArgs = args;
            args[0] = context;
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 of the flag means the interceptor runs the constructor body itself through
            // invokeInitBody. The early return then skips the default statusCode and context setup
            // below.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.statusCode = -200;
        // A null context is allowed and leaves the field null. Otherwise only the application
        // context is stored, so an Activity passed in is not held for the supplier's lifetime.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }
}
