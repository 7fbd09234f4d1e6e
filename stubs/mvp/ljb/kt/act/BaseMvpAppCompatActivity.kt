// Stand-in for the MVP framework mvp.ljb.kt, which no registry serves: the members this app calls.
package mvp.ljb.kt.act

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

abstract class BaseMvpAppCompatActivity<P : IPresenterContract> : AppCompatActivity(), IViewContract {

    lateinit var presenter: P
        private set

    abstract fun getLayoutId(): Int

    abstract fun registerPresenter(): Class<out P>?

    /** Sets the layout, creates the presenter and joins it to this screen, then initView and initData. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        presenter = registerPresenter()!!.newInstance()
        presenter.registerMvpView(this)
        initView()
        initData()
    }

    open fun initView() {
    }

    open fun initData() {
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
