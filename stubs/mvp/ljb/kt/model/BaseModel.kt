// Stand-in for the MVP framework mvp.ljb.kt, which no registry serves: the members this app calls.
package mvp.ljb.kt.model

import mvp.ljb.kt.contract.IModelContract

abstract class BaseModel : IModelContract
