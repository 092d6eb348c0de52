// Stand-in for the maker's framework (com.reticode.framework.interactors): not served; written from
// this app's callers.
package com.reticode.framework.interactors

/** A unit of work that a ThreadExecutor runs. */
interface Interactor : Runnable
