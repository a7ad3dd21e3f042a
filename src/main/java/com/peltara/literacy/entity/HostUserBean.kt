/*
 * Holds a host's display name and URL string, both empty by default.
 */
package com.peltara.literacy.entity

import java.io.Serializable

class HostUserBean:Serializable {
    var name = ""
    var host_url = ""
}
