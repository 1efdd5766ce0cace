/*
 * Unwraps a Result to its data for RxJava map; a null data makes map emit a NullPointerException
 * error.
 */
package app.rx;

import com.ld.network.entity.Result;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultDataMapper<T> implements Function<Result<T>, T> {
    @Override
    public T apply(@NonNull Result<T> result) throws Exception {
        return result.getData();
    }
}
