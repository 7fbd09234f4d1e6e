// Stand-in for the MVP framework mvp.ljb.kt, which no registry serves: the members this app calls.
package mvp.ljb.kt.contract

/** A screen: an activity or fragment that its presenter reports to. */
interface IViewContract
