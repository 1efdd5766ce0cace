package querycache;

import dl.d;
import eg.z_2;
import okhttp3.ResponseBody;

/**
 * 查询提供者 - 描述任何实际的查询行为，例如从网络或从缓存中
 */

public interface QueryProvider {

    @d
    z_2<QueryData> query(@d CacheStrategy strategy,
                         @d z_2<ResponseBody> observable);

}
