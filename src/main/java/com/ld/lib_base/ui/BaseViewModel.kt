/*
 * Gives each view model a model created lazily by reflection from its M type argument. It falls
 * back to a plain BaseModel when the direct superclass has no type parameters. The model class
 * needs an accessible no-argument constructor.
 */
package com.ld.lib_base.ui

import androidx.lifecycle.ViewModel
import com.ld.lib_base.ui.BaseModel
import java.lang.reflect.ParameterizedType

abstract class BaseViewModel<M : BaseModel> : ViewModel() {
    /**
     * 懒加载
     */
    protected val mModel: M by lazy {
        var tClass: Class<*>
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            tClass = type.actualTypeArguments[0] as Class<*>
        } else {
            tClass = BaseModel::class.java
        }
        (tClass as Class<M>).newInstance()
    }

}
