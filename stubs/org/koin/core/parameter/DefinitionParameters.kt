// Stands in for Koin 3.0's name org.koin.core.parameter.DefinitionParameters, which Koin 3.1 (the served version)
// renamed to ParametersHolder.
package org.koin.core.parameter

typealias DefinitionParameters = ParametersHolder
