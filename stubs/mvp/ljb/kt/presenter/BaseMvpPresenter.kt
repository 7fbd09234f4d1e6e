// Stand-in for the MVP framework mvp.ljb.kt, which no registry serves: the members this app calls.
package mvp.ljb.kt.presenter

import android.content.Context
import androidx.fragment.app.Fragment
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

abstract class BaseMvpPresenter<V : IViewContract, M : IModelContract> : IPresenterContract {

    lateinit var mvpView: V
        private set

    lateinit var model: M
        private set

    /** The model class, created when the presenter joins its screen. */
    abstract fun registerModel(): Class<out M>

    @Suppress("UNCHECKED_CAST")
    override fun registerMvpView(mvpView: IViewContract) {
        this.mvpView = mvpView as V
        model = registerModel().newInstance()
    }
}

/** The context of the presenter's screen: the activity itself, or a fragment's host. */
val BaseMvpPresenter<*, *>.contextEx: Context
    get() = mvpView.let { if (it is Fragment) it.requireContext() else it as Context }
