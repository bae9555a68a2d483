// Stand-in for the business SDK's ad state: the stand-in shows no ad, so none is ever showing.
package unnamed

object AdDisplayState {
    fun isShowing() = false
}
