// Stand-in for the MVP framework mvp.ljb.kt, which no registry serves: the members this app calls.
package mvp.ljb.kt.contract

/** Where a presenter gets its data. */
interface IModelContract
