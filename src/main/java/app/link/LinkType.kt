/*
 * Three kinds of link: short links, rental plans and all others.
 */
package app.link

enum class LinkType {
    ShortLink, RentalPlans, Other
}
