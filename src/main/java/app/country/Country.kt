/*
 * Holds one country's two-letter code, name and numeric country code.
 */
package app.country

data class Country(
    val iso2: String,
    val name: String,
    val countryCode: Int,
)
