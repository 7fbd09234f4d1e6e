// Stand-in for the MVP framework mvp.ljb.kt, which no registry serves: the members this app calls.
package mvp.ljb.kt.contract

interface IPresenterContract {
    /** Joins the presenter to its screen and creates its model. */
    fun registerMvpView(mvpView: IViewContract)
}
