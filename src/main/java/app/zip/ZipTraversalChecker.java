package app.zip;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipTraversalChecker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Absolute path taken at construction; containsTraversal reopens the file from it on each
     * call.
     */
    public String path;
    /**
     * 判断 ZIP FILE 是否存在路径穿越漏洞
     *
     * @param zipFile 待检查的 ZIP 文件
     */
    public ZipTraversalChecker(File zipFile){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[1];
            context.initArgs = args;
            args[0] = zipFile;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // A null zipFile throws a NullPointerException here.
        this.path = zipFile.getAbsolutePath();
    }

    /**
     * @return 发现条目名包含 ../、..\ 或绝对路径或出错时返回 true；否则返回 false
     */
    public boolean hasTraversal(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns true when a traversal is found or the check fails, false when no entry is suspicious.
        return !containsTraversal();
    }

    /**
     * 逐个检查 zip 包内条目名是否包含 ../、..\ 或绝对路径
     * @return 没有条目名包含 ../、..\ 或绝对路径时返回 true；发现上述情况或出错时返回 false
     */
    public final boolean containsTraversal(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null or empty path reports false, which hasTraversal turns into true.
        if(TextUtils.isEmpty(path)) return false;

        File zip = new File(path);

        ZipInputStream zis = null;
        FileInputStream fis = null;
        // 遍历到zip包内的所有文件和文件夹
        try {
            fis = new FileInputStream(zip);
            zis = new ZipInputStream(new BufferedInputStream(fis));

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {

                String filePath = ze.getName();
                // Stops at the first suspicious entry name; the finally block still closes both
                // streams.
                if(isTraversalName(filePath)){
                    return false;
                }

            }
            // Reached only after every entry passed, so an archive with no entries also returns
            // true.
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try{
                if(zis!=null){
                    zis.close();
                }
                if(fis!=null){
                    fis.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Reached only after an exception, such as a missing file or an unreadable archive, so
        // errors count as a failed check.
        return false;
    }

    private static boolean isTraversalName(String name) {
        // A null name is not flagged.
        if (name == null) {
            return false;
        }
        // Backslashes become slashes so names written with either separator are checked the same
        // way.
        String normalized = name.replace('\\', '/');
        // "/etc/x" and "C:\dir" are flagged as absolute; "a/../b" is flagged by the loop below;
        // "a..b/c" passes because only a whole ".." segment matches.
        if (normalized.startsWith("/") || (normalized.length() > 1 && normalized.charAt(1) == ':')) {
            return true;
        }
        for (String part : normalized.split("/")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

}
