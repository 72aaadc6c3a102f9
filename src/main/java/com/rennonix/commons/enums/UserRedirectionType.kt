/*
 * Enumerates four user kinds: nodal institute, startup, mentors and other users.
 */
package com.rennonix.commons.enums

enum class UserRedirectionType{
    NodalInstitute, Startup, Mentors, OtherUsers
}
