package com.ld.smile.pay

/**
 * One price grade (阶梯) returned by the grade query and listed in [LDGradeProductInfo.group].
 * No caller reads its fields, so none are declared; the JSON payload is passed through as is.
 */
class LDGradeQueryInfo
