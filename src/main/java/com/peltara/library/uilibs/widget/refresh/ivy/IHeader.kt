/*
 * A marker type for header components; it adds nothing to IRefresh.
 */
package com.peltara.library.uilibs.widget.refresh.ivy

interface IHeader : IRefresh {

}
