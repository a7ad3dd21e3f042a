/*
 * Plain mutable holder for an evaluation failure's category, messages, error number and HTTP
 * details.
 */
package com.peltara.oral.eval.model

class OralEvalError {
    var category = ""
    var errorMessage = ""
    var errno = 0
    var httpResponseCode = 0
    var httpErrorMessage = ""
}
