// Stand-in for androidx.databinding's ViewDataBinding, which Maven Central does not serve.
// The app uses it only as a type bound.
package androidx.databinding

abstract class ViewDataBinding
