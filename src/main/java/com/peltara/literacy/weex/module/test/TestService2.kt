/*
 * A second service class that inherits all of TestService's logging callbacks unchanged.
 */
package com.peltara.literacy.weex.module.test

class TestService2:TestService()
