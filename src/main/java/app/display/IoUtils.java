/*
 * Stream helpers. readStream drains an InputStream line by line into a String and closes the
 * stream once reading stops. readUtf8 is readStream with "UTF-8", and closeQuietly prints close
 * failures instead of throwing. Each method first defers to the interceptor $ic when it returns a
 * result.
 */
package app.display;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class IoUtils {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static void closeQuietly(Closeable closeable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65536, null, closeable) == null) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readUtf8(InputStream is) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(65537, null, is)) == null) ? readStream(is, "UTF-8") : (String) invokeL.objValue;
    }

    public static String readStream(InputStream ins, String encoding) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65538, null, ins, encoding)) != null) {
            return (String) invokeLL.objValue;
        }
        // A null stream yields null, which is distinct from the empty string returned for an empty
        // stream.
        if (ins == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        try {
            // readLine strips line terminators and the loop appends lines with nothing between
            // them, so "a\nb" comes back as "ab". The reader uses an 8192-char buffer.
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins, encoding), 8192);
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                out.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable error) {
            closeQuietly(ins);
            throw error;
        }
        closeQuietly(ins);
        return out.toString();
    }
}
